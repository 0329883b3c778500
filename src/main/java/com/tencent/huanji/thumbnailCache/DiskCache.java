/*
 * Keeps a recency index of the files in one cache directory and prunes it. Each path maps to a
 * millisecond time in fileTimes, and fileOrder lists the same paths with the newest first; both
 * are changed only while holding the lock on fileTimes. Construction runs reload, which clears
 * state, reads the binary .dirinfo index and then trims. Trimming merges in files found on disk
 * but missing from the index, deletes the older half once the count reaches maxFiles, marks the
 * index ready and writes it back. touch and saveIndex do nothing until trim has set indexReady.
 */
package com.tencent.huanji.thumbnailCache;

import com.tencent.huanji.utils.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {
    /**
     * Path to time in milliseconds; this map's monitor is also the lock that guards fileOrder,
     * indexReady and totalSize updates.
     */
    public Map<String, Long> fileTimes = Collections.synchronizedMap(new HashMap<String, Long>());
    /**
     * Index 0 is the most recent entry; the list is not synchronized itself, so it is only touched
     * inside synchronized(fileTimes).
     */
    public ArrayList<String> fileOrder = new ArrayList<String>();
    /**
     * Stays false until trim completes; clearAll resets it, so touches and saves made during a
     * reload are dropped.
     */
    public boolean indexReady = false;

    protected File cacheDir;
    public final int maxFiles;
    /**
     * Sum of entrySize over the entries; with the default entrySize of 1 it is simply the entry
     * count.
     */
    public final AtomicLong totalSize;

    public DiskCache(File cacheDir, int maxFiles) {
        this.cacheDir = cacheDir;
        this.maxFiles = maxFiles;
        this.totalSize = new AtomicLong();
        reload();
    }

    public void reload() {
        clearAll();
        loadIndex();
        trim();
    }

    /**
     * Returns true if any file on disk was absent from fileTimes; those are added with the file's
     * own lastModified time. totalSize is overwritten with the sum over every listed file except
     * the .nomedia and the two index files, and is left unchanged when listFiles returns null.
     */
    public boolean scanFiles() {
        boolean loaded = false;
        long size = 0;
        File[] files = this.cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getPath().endsWith(".nomedia") && !f.getName().equals(".dirinfo")
                        && !f.getName().equals(".dirinfo_bak")) {
                    size += entrySize(f.getPath());
                    if (fileTimes.get(f.getPath()) == null) {
                        fileTimes.put(f.getPath(), f.lastModified());
                        loaded = true;
                    }
                }
            }

            totalSize.set(size);
        }
        return loaded;
    }

    /**
     * Index layout: an int entry count, then for each entry two records of (int type, int length,
     * payload), where type 0 carries the path bytes and type 1 an 8-byte time. Any bad record or
     * exception returns false; entries read before the failure stay in the map, but totalSize is
     * not set.
     */
    public boolean loadIndex() {
        boolean ret = true;
        DataInputStream dis = null;
        long size = 0;
        final String indexFile = cacheDir + "/.dirinfo";

        synchronized (fileTimes) {
            try {
                dis = new DataInputStream(new BufferedInputStream(new FileInputStream(indexFile)));

                int num = dis.readInt();

                if (num != 0) {
                    // path and time carry over to the next entry when a record is missing
                    String filePath = null;
                    long fileTime = 0;
                    while (num-- != 0 && ret) {
                        int type, size2, i = 2;
                        // The two records may come in either order; the length must be positive
                        // even for the time record, whose length is otherwise ignored.
                        while (i-- != 0 && ret) {
                            type = dis.readInt();
                            size2 = dis.readInt();
                            if (size2 <= 0) {
                                // bad content
                                ret = false;
                                break;
                            }
                            switch (type) {
                            case 0:
                                byte[] buf = new byte[size2];
                                // A single read that returns fewer bytes than the stated length
                                // fails the whole load.
                                if (size2 == dis.read(buf)) {
                                    filePath = new String(buf);
                                } else {
                                    ret = false;
                                }
                                break;
                            case 1:
                                fileTime = dis.readLong();
                                break;
                            default:
                                ret = false;
                                break;
                            }
                        }

                        if (!ret) {
                            break;
                        }

                        // Entries for which getLastModified returns 0 are dropped, so they are
                        // neither mapped, ordered nor counted.
                        if (0 == StorageUtils.getLastModified(filePath)) {
                            continue;
                        }

                        fileTimes.put(filePath, fileTime);
                        fileOrder.add(filePath);
                        size += entrySize(filePath);
                    }
                }
            } catch (Exception e) {
                ret = false;
            } finally {
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (IOException e) {
                    }
                }
            }

            if (ret) {
                totalSize.set(size);
            } else {
                return false;
            }
        }

        return ret;
    }

    /**
     * Moves the path to the front of fileOrder with the current time, so later trims treat it as
     * the newest.
     */
    public void touch(String currentFile) {
        if (indexReady) {
            long lastModif = System.currentTimeMillis();
            synchronized (fileTimes) {
                // An existing path is removed first, so each path appears only once in fileOrder.
                if (fileTimes.get(currentFile) != null) {
                    fileTimes.remove(currentFile);
                    fileOrder.remove(currentFile);
                }
                fileOrder.add(0, currentFile);
                fileTimes.put(currentFile, lastModif);
            }
        }
    }

    public void clearAll() {
        synchronized (fileTimes) {
            fileTimes.clear();
            fileOrder.clear();
            totalSize.set(0);
            indexReady = false;
        }
    }

    /**
     * Weight of one entry in totalSize; every entry counts as 1 here.
     */
    protected int entrySize(String entry) {
        return 1;
    }

    /**
     * Example: with maxFiles 100 and 120 ordered entries, count becomes 60 and indices 119 down to
     * 60 are deleted, leaving 60. The loop stops before index 0, so with maxFiles 1 and a single
     * entry, count is 1/2 = 0 and nothing is deleted.
     */
    public void trim() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        synchronized (fileTimes) {
            // fileOrder is only rebuilt when the scan found new files; otherwise it keeps the
            // order from loadIndex.
            if (scanFiles()) {
                ArrayList<com.tencent.huanji.thumbnailCache.FileTimeEntry> fileList = new ArrayList<com.tencent.huanji.thumbnailCache.FileTimeEntry>();
                String path;
                Long time;
                Iterator<String> keys = fileTimes.keySet().iterator();
                while (keys.hasNext()) {
                    path = keys.next();
                    time = fileTimes.get(path);
                    fileList.add(new FileTimeEntry(this, path, time));
                }

                fileOrder.clear();
                // FileTimeEntry sorts in descending time order, so the tail of fileOrder holds the
                // oldest entries that the loop below deletes first.
                Collections.sort(fileList);
                for (Iterator<FileTimeEntry> it = fileList.iterator(); it.hasNext();) {
                    FileTimeEntry value = (FileTimeEntry) it.next();
                    fileOrder.add(value.path);
                }
                fileList.clear();
            }

            int count = this.maxFiles;
            if (count <= fileOrder.size()) {
                count = fileOrder.size() / 2;
                int i = fileOrder.size() - 1;
                while (i > 0 && count > 0) {
                    // Index i is read for the file, map and size updates before remove(i) shifts
                    // the list.
                    StorageUtils.deleteFile(fileOrder.get(i));
                    fileTimes.remove(fileOrder.get(i));
                    totalSize.set(totalSize.get() - entrySize(fileOrder.get(i)));
                    fileOrder.remove(i);
                    count--;
                    i--;
                }
            }

            indexReady = true;
        }
        // Called after the lock is released; saveIndex takes the same lock again itself.
        saveIndex();
    }

    /**
     * Writes the whole index to .dirinfo_bak, then deletes .dirinfo and renames the backup over
     * it. An empty map returns early and leaves any existing index file as it was; write errors
     * are swallowed.
     */
    public void saveIndex() {
        DataOutputStream dos = null;
        final String indexFile = cacheDir + "/.dirinfo";
        final String newIndexFile = cacheDir + "/.dirinfo_bak";

        if (indexReady) {
            synchronized (fileTimes) {
                if (fileTimes.size() == 0) {
                    //empty dir
                    return;
                }

                try {
                    dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(newIndexFile)));

                    dos.writeInt(fileTimes.size());
                    for (int i = 0; i < fileOrder.size(); i++) {
                        if (fileTimes.get(fileOrder.get(i)) != null) {
                            String entry = fileOrder.get(i);
                            dos.writeInt(0);
                            // The length is the byte count of the encoded payload.
                            byte[] entryBytes = entry.getBytes();
                            dos.writeInt(entryBytes.length);
                            dos.write(entryBytes);

                            long time = fileTimes.get(entry);
                            dos.writeInt(1);
                            // Length 64 is written for the time record; loadIndex only checks that
                            // it is positive and then reads 8 bytes.
                            dos.writeInt(64);
                            dos.writeLong(time);
                        }
                    }

                    StorageUtils.deleteFile(indexFile);
                    new File(newIndexFile).renameTo(new File(indexFile));
                } catch (Exception e) {
                } finally {
                    if (dos != null) {
                        try {
                            dos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }
}
