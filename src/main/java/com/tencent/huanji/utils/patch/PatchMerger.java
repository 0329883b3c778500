/*
 * Rebuilds a target APK from an old APK and a patch stream. The patch starts with an entry count
 * and that many serialized LocalFileHeader records. Entries marked added take their compressed
 * data from the patch, in header order; the rest are copied from the old APK by name. One central
 * directory record per header follows, then the patch's end-of-central-directory record with
 * offset and size replaced. Each failure returns its own numeric code.
 */
package com.tencent.huanji.utils.patch;

import com.tencent.huanji.utils.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.List;

public class PatchMerger {
    /**
     * Shared by writeOldEntry and writeAddedEntry, so one instance must not run two merges at
     * once; its 4096 length matches the chunk limit in both copy loops.
     */
    public final byte[] buffer = new byte[4096];

    public MergeResult merge(String oldApkPath, String patchFilePath, String targetApkPath) {
        RandomAccessFile raf = null;
        DataInputStream dataInputStream = null;
        DataOutputStream dataOutputStream = null;
        // Writing to a side file keeps a partial merge from ever appearing at targetApkPath.
        String tempApkPath = targetApkPath + ".merging";
        MergeResult result = new MergeResult();
        boolean merged = false;
        try {
            ZipReader oldApkParser = new ZipReader();
            try {
                if (!oldApkParser.open(oldApkPath)) {
                    return result.create(1, "oldApkParser  parse method return false");
                }
            } catch (IOException e) {
                return result.create(1, "" + e);
            }
            try {
                dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(patchFilePath)));
            } catch (FileNotFoundException e) {
                return result.create(2, "" + e);
            }
            try {
                dataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tempApkPath)));
            } catch (FileNotFoundException e) {
                return result.create(3, "" + e);
            }
            try {
                // Opened separately from ZipReader so entry data can be read by seeking to offsets
                // that ZipReader reports.
                raf = new RandomAccessFile(oldApkPath, "r");
            } catch (FileNotFoundException e) {
                return result.create(1, "" + e);
            }
            List<LocalFileHeader> headers = new LinkedList<>();
            int fileCount;
            try {
                fileCount = dataInputStream.readInt();
            } catch (IOException e) {
                return result.create(4, "" + e);
            }
            int i = 0;
            while (i < fileCount) {
                try {
                    LocalFileHeader h = new LocalFileHeader();
                    h.readFrom(dataInputStream);
                    headers.add(h);
                    i++;
                } catch (IOException e) {
                    return result.create(5, "" + e);
                } catch (ClassNotFoundException e) {
                    return result.create(6, "" + e);
                } catch (OutOfMemoryError e) {
                    return result.create(11, "" + e);
                }
            }
            try {
                // Runs only after every header is read, because added entries' data sits in the
                // patch after the header block and is consumed in this same order.
                for (LocalFileHeader header : headers) {
                    // Clearing flags makes writeLocalHeader write the real CRC and sizes instead
                    // of zeros.
                    header.flags = 0;
                    if (header.added) {
                        writeAddedEntry(header, dataInputStream, dataOutputStream);
                    } else if (!writeOldEntry(header, raf, oldApkParser, dataOutputStream)) {
                        return result.create(10, "writeLocalFileHeaderAndDataV2 method fail");
                    }
                }
            } catch (Exception e) {
                return result.create(10, "" + e);
            }
            // DataOutputStream.size() counts bytes written so far, which is the file offset here
            // because the stream began at the start of the temp file.
            int centralDirStart = dataOutputStream.size();
            try {
                for (LocalFileHeader h2 : headers) {
                    h2.writeTo(dataOutputStream);
                }
            } catch (IOException e) {
                return result.create(7, "" + e);
            }
            try {
                // The int after the last added entry's data must be the end-of-central-directory
                // signature; anything else yields code 8.
                int signature = dataInputStream.readInt();
                // For example, a central directory starting at 1000 with the stream now at 1460
                // gives a size of 460.
                int centralDirSize = dataOutputStream.size() - centralDirStart;
                // end of central directory record signature
                if (signature == 1347093766) {
                    EndOfCentralDirRecord record = new EndOfCentralDirRecord();
                    record.readFrom(dataInputStream);
                    // The patch's other record fields are kept; only offset and size are replaced
                    // with values measured in this output.
                    record.centralDirOffset = centralDirStart;
                    record.centralDirSize = centralDirSize;
                    record.writeTo(dataOutputStream);
                    merged = true;
                    // Success returns the MergeResult as constructed; the rename in finally still
                    // runs and can replace this return.
                    return result;
                }
                return result.create(8, "patch file size: " + FileInfo.getSize(patchFilePath) + " Signature != EndOfCentralDirRecord.SIGNATURE");
            } catch (Exception e) {
                return result.create(9, "patch file size: " + FileInfo.getSize(patchFilePath) + " e: " + e);
            }
        } catch (Throwable t) {
            return result.create(12, "" + t);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // the temporary file is moved to the target path only after a complete merge; a failed move overrides the result
            if (merged) {
                try {
                    StorageUtils.rename(tempApkPath, targetApkPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A return inside finally discards the value the try block already returned.
                    return result.create(13, "" + e);
                }
            }
        }
    }

    public boolean writeOldEntry(LocalFileHeader newEntryHeader, RandomAccessFile raf, ZipReader parser, DataOutputStream out) throws Exception {
        // No entry under the UTF-8 name in the old APK returns false, which merge reports as code
        // 10.
        LocalFileHeader oldEntryHeader = parser.getLocalHeader(new String(newEntryHeader.nameBytes, "utf-8"));
        if (oldEntryHeader == null) {
            return false;
        }
        // Stored form, CRC, extra field and comment come from the old APK, while name, flags and
        // uncompressed size keep the patch header's values.
        newEntryHeader.compression = oldEntryHeader.compression;
        newEntryHeader.compressedSize = oldEntryHeader.compressedSize;
        newEntryHeader.crc32 = oldEntryHeader.crc32;
        newEntryHeader.extraLength = oldEntryHeader.extraLength;
        newEntryHeader.extraBytes = oldEntryHeader.extraBytes;
        newEntryHeader.commentLength = oldEntryHeader.commentLength;
        newEntryHeader.extraData = oldEntryHeader.extraData;
        LocalFileHeader2.writeLocalHeader(newEntryHeader, out);
        int bytesLeft = newEntryHeader.compressedSize;
        if (bytesLeft > 0) {
            // Seeks once, then reads sequentially; a zero compressedSize skips the seek entirely.
            raf.seek(parser.getDataOffset(new String(newEntryHeader.nameBytes, "utf-8")));
            while (bytesLeft > 0) {
                // Copies in chunks of at most 4096 bytes: 10000 bytes go as 4096, 4096 and 1808.
                int readLen = bytesLeft > 4096 ? 4096 : bytesLeft;
                int readLen2 = raf.read(this.buffer, 0, readLen);
                // End of file stops the copy even if bytesLeft is still positive; a zero-length
                // read just loops again.
                if (readLen2 < 0) {
                    break;
                }
                if (readLen2 > 0) {
                    out.write(this.buffer, 0, readLen2);
                    bytesLeft -= readLen2;
                }
            }
        }
        if (newEntryHeader.hasDataDescriptor()) {
            ExtraFieldWriter.write(newEntryHeader, out);
        }
        return true;
    }

    /**
     * Streams compressedSize bytes straight from the patch, so the patch stream must already be
     * positioned at this entry's data.
     */
    public void writeAddedEntry(LocalFileHeader header, DataInputStream in, DataOutputStream out) throws IOException {
        LocalFileHeader2.writeLocalHeader(header, out);
        int bytesLeft = header.compressedSize;
        int readLen = 0;
        while (bytesLeft > 0) {
            // A -1 from the previous read is caught here, at the top of the next pass, so reaching
            // the end of the patch stops the copy with bytes still owed.
            if (readLen < 0) {
                break;
            }
            int lenToRead = bytesLeft > 4096 ? 4096 : bytesLeft;
            readLen = in.read(this.buffer, 0, lenToRead);
            if (readLen > 0) {
                out.write(this.buffer, 0, readLen);
                bytesLeft -= readLen;
            }
        }
        if (header.hasDataDescriptor()) {
            ExtraFieldWriter.write(header, out);
        }
    }
}
