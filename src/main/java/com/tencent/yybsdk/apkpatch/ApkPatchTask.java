package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.zip.CentralDirFileHeader;
import com.tencent.yybsdk.apkpatch.zip.ZipArchive;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Builds the new APK at outputPath from the installed (old) APK and a patch file.
 * The patch is gzip-compressed: an int record count, then per record a kind byte and
 * 0: a UTF entry name, whose local header and data are copied unchanged from the old APK;
 * 1: an int length and that many bytes, copied as they are (new entries, central directory, end record).
 * States to the callback: 2 started, 7 done, 8 failed with errorCode -1 (the patch is damaged or
 * does not fit the old APK), -2 (the output cannot be written) or -3 (the old APK cannot be read).
 * A failed merge leaves no output file.
 */
public class ApkPatchTask implements Runnable {
    public final String taskId;
    public final String oldApkPath;
    public final File patchInfo;
    public final String outputPath;
    private final ApkPatchCallback callback;

    public ApkPatchTask(String taskId, String oldApkPath, File patchInfo, String outputPath, ApkPatchCallback callback) {
        this.taskId = taskId;
        this.oldApkPath = oldApkPath;
        this.patchInfo = patchInfo;
        this.outputPath = outputPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onApkPatchState(this, 2, 0, null);
        ZipArchive oldApk;
        try {
            oldApk = new ZipArchive(oldApkPath);
        } catch (Exception e) {
            callback.onApkPatchState(this, 8, -3, String.valueOf(e));
            return;
        }
        int errorCode = -2;
        String errorMsg = null;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outputPath))) {
            errorCode = -1;
            try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(patchInfo)))) {
                byte[] buffer = new byte[8192];
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    if (in.readByte() == 0) {
                        String name = in.readUTF();
                        CentralDirFileHeader header = oldApk.getHeader(name);
                        if (header == null) {
                            throw new FileNotFoundException("not in the old APK: " + name);
                        }
                        oldApk.randomAccessFile.seek(header.localHeaderOffset);
                        copy(oldApk.randomAccessFile::read, oldApk.getDataOffset(name) + header.compressedSize - header.localHeaderOffset, buffer, out);
                    } else {
                        copy(in::read, in.readInt(), buffer, out);
                    }
                    callback.onApkPatchProcess(this, i + 1, count);
                }
            }
            out.flush(); // a failed last write fails the task, not only the close
            errorCode = 0;
        } catch (Exception e) {
            errorMsg = String.valueOf(e);
        } finally {
            try {
                oldApk.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (errorCode != 0) {
            new File(outputPath).delete();
            callback.onApkPatchState(this, 8, errorCode, errorMsg);
        } else {
            callback.onApkPatchState(this, 7, 0, null);
        }
    }

    private interface Source {
        int read(byte[] buffer, int offset, int length) throws IOException;
    }

    private static void copy(Source source, long length, byte[] buffer, OutputStream out) throws IOException {
        while (length > 0) {
            int read = source.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (read < 0) {
                throw new IOException("patch or old APK ends early");
            }
            out.write(buffer, 0, read);
            length -= read;
        }
    }

    @Override
    public String toString() {
        return "ApkPatchTask{" + taskId + "," + oldApkPath + "," + patchInfo + "," + outputPath + "}";
    }
}
