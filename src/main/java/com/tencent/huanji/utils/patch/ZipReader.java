/*
 * Parses a ZIP archive such as an APK to find where each entry's data begins. open finds the
 * end-of-central-directory record in the last 1024 bytes, readLocalHeaders walks the central
 * directory from its recorded offset into localHeaders, and readCentralHeaders walks the file from
 * the start reading local file headers into centralHeaders. That order is required, because
 * readCentralHeaders looks up entries readLocalHeaders stored and copies sizes and CRC from them.
 * getDataOffset then combines both maps.
 */
package com.tencent.huanji.utils.patch;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ZipReader {
    // local file headers, keyed by entry name
    LinkedHashMap<String, LocalFileHeader> centralHeaders;
    long fileLength;
    // central directory entries, keyed by entry name
    LinkedHashMap<String, CentralDirEntry> localHeaders;
    /**
     * Names starting with "META-INF/" in central-directory order; a duplicated name is listed
     * twice.
     */
    ArrayList<String> metaInfNames;
    String path;
    /**
     * Filled by readEndRecord; its centralDirOffset is where readLocalHeaders starts scanning.
     */
    EndOfCentralDir endRecord = new EndOfCentralDir();

    public ZipReader() {
        this.centralHeaders = new LinkedHashMap();
        this.localHeaders = new LinkedHashMap();
        this.metaInfNames = new ArrayList();
        this.fileLength = 0;
        this.path = null;
    }

    /**
     * Returns false only when the tail of the file cannot be read; failures while parsing headers
     * throw IOException instead.
     */
    public boolean open(String filePath) throws IOException {
        RandomAccessFile randomAccessFile = null;
        this.path = filePath;
        try {
            randomAccessFile = new RandomAccessFile(filePath, "r");
            if (randomAccessFile != null) {
                this.fileLength = randomAccessFile.length();
                if (!readEndRecord(randomAccessFile)) {
                    return false;
                }
            }
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
        readLocalHeaders();
        readCentralHeaders();
        return true;
    }

    public boolean readEndRecord(RandomAccessFile randomAccessFile) {
        boolean ok = true;
        // Files shorter than 1024 bytes are read whole; skipBytes counts from position 0 because
        // the file was just opened.
        long readLength = this.fileLength < 1024 ? this.fileLength : 1024;
        byte[] buffer = new byte[1024];
        int i;
        try {
            // read the last (up to) 1024 bytes of the file
            randomAccessFile.skipBytes((int) (this.fileLength - readLength));
            ok = randomAccessFile.read(buffer, 0, (int) readLength) == readLength;
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        }
        if (ok) {
            // Scans forward, so the first signature in the window wins and the bytes after it go
            // to endRecord.read. With no match the method still returns true and endRecord keeps
            // its initial values.
            for (i = 0; ((long) i) < readLength - 4; i++) {
                // end of central directory signature (PK\5\6)
                if ((((buffer[i] << 24) + (buffer[i + 1] << 16)) + (buffer[i + 2] << 8)) + buffer[i + 3] == 1347093766) {
                    try {
                        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(buffer, i + 4, (int) (readLength - ((long) (i + 4)))));
                        this.endRecord.read(stream);
                        stream.close();
                    } catch (IOException e) {
                        ok = false;
                    }
                    break;
                }
            }
        }
        return ok;
    }

    public void readLocalHeaders() throws IOException {
        DataInputStream dataInputStream = null;
        boolean done;
        try {
            dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(this.path)));
            dataInputStream.skip((long) this.endRecord.centralDirOffset);
            done = false;
            // Stops at the end record or when fewer than 4 bytes remain; any other 4-byte value is
            // consumed and ignored, so the scan moves on in 4-byte steps.
            while (dataInputStream.available() >= 4 && !done) {
                switch (dataInputStream.readInt()) {
                    // central directory file header (PK\1\2)
                    case 1347092738:
                        CentralDirEntry entry = new CentralDirEntry();
                        entry.read(dataInputStream);
                        String name = new String(entry.nameBytes);
                        if (name.startsWith("META-INF/")) {
                            this.metaInfNames.add(name);
                        }
                        // A repeated name replaces the earlier map entry.
                        this.localHeaders.put(name, entry);
                        break;
                    // end of central directory (PK\5\6)
                    case 1347093766:
                        done = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            if (dataInputStream != null) {
                dataInputStream.close();
            }
        }
    }

    public void readCentralHeaders() throws IOException {
        DataInputStream dataInputStream = null;
        boolean done;
        try {
            dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(this.path)));
            done = false;
            // Starts at byte 0 and stops at the first central directory header, so only local
            // headers before the central directory are read. A local name with no central entry
            // makes entry null, and the resulting exception is rethrown as IOException.
            while (dataInputStream.available() >= 4 && !done) {
                switch (dataInputStream.readInt()) {
                    // central directory file header (PK\1\2)
                    case 1347092738:
                        done = true;
                        break;
                    // local file header (PK\3\4)
                    case 1347093252:
                        LocalFileHeader header = new LocalFileHeader();
                        header.readLocalHeader(dataInputStream);
                        String name = new String(header.nameBytes);
                        CentralDirEntry entry = this.localHeaders.get(name);
                        entry.extraLength = header.extraLength;
                        if (entry.extraLength > 0) {
                            entry.extraBytes = (byte[]) header.extraBytes.clone();
                        }
                        // Sizes and CRC come from the central entry because a local header may
                        // carry zeros when a data descriptor follows; compressedSize is then used
                        // to skip past the entry's data to the next signature.
                        header.compressedSize = entry.compressedSize;
                        header.uncompressedSize = entry.uncompressedSize;
                        header.crc32 = entry.crc32;
                        dataInputStream.skipBytes(header.compressedSize);
                        this.centralHeaders.put(name, header);
                        break;
                    // end of central directory (PK\5\6)
                    case 1347093766:
                        done = true;
                        break;
                    // data descriptor (PK\7\8)
                    case 1347094280:
                        // Skips the descriptor's CRC, compressed size and uncompressed size, 4
                        // bytes each.
                        dataInputStream.skipBytes(12);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            if (dataInputStream != null) {
                dataInputStream.close();
            }
        }
    }

    public CentralDirEntry getLocalHeader(String name) {
        return this.localHeaders.get(name);
    }

    /**
     * Adds the fixed 30-byte local header, the name and the local extra field to dataOffset. E.g.
     * dataOffset 1000, name "classes.dex" (11 bytes), no extra: 1000 + 30 + 11 + 0 = 1041. A name
     * missing from either map throws FileNotFoundException.
     */
    public int getDataOffset(String name) throws IOException {
        CentralDirEntry entry = this.localHeaders.get(name);
        if (entry != null) {
            LocalFileHeader header = this.centralHeaders.get(name);
            if (header != null) {
                return entry.dataOffset + ((header.nameLength + 30) + header.extraLength);
            }
            throw new FileNotFoundException();
        }
        throw new FileNotFoundException();
    }
}
