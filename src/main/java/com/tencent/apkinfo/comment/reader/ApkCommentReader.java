package com.tencent.apkinfo.comment.reader;

import com.tencent.debug.logging.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

/**
 * Descripttion: Apk注释域读取器<br>
 */
public final class ApkCommentReader {

    /**
     * EOCD signature; getBytes() yields it low byte first, the order it appears in the file.
     */
    private static final ZipLong eocdSignature = new ZipLong(0x06054b50L);
    static final ZipShort zipShortMarker = new ZipShort(0x96FA);

    /**
     * Shorthand for readProperty with the "channelId" key; null when there is no comment or no
     * such key.
     */
    public static String readChannelId(File apkFile) throws IOException {
        return readProperty(apkFile, "channelId");
    }

    /**
     * Returns null for a null file or an empty zip comment; the file is always closed in the
     * finally block, even when decoding throws.
     */
    public static String readProperty(File apkfile, String key) throws IOException {
        Logger.info("ApkExternalInfoTool", "enter");
        String value = null;
        if(apkfile != null){
            Logger.info("ApkExternalInfoTool",
                "apkFile filename:" + apkfile.getName());
            RandomAccessFile rFile = null;
            try{
                rFile = new RandomAccessFile(apkfile, "r");
                byte[] readComment = readZipComment(rFile);
                if(null != readComment){
                    ApkExternalInfo tool = new ApkExternalInfo();
                    tool.decode(readComment);
                    value = tool.properties.getProperty(key);
                }else{
                    Logger.info("ApkExternalInfoTool",
                        "null == readComment");
                    Logger.info("ApkExternalInfoTool", "exit");
                }
            }finally{
                if(null != rFile){
                    rFile.close();
                }
                Logger.info("ApkExternalInfoTool", "exit");
            }
        }
        return value;
    }


    /**
     * Starts at length - 22, the smallest possible EOCD record, and walks back one byte at a time
     * until the signature matches, read() returns -1, or the maximum comment length or the start
     * of the file is passed.
     */
    public static byte[] readZipComment(RandomAccessFile rFile) throws IOException {
        boolean signatureFound = true;
        long pos = rFile.length() - 22;
        // the EOCD record lies within the last 22 + 0xFFFF (maximum comment length) bytes
        long minPos = Math.max(0L, pos - 0xFFFF);

        byte[] signature = eocdSignature.getBytes();
        int curByte = -1;
        if (pos >= 0) {
            rFile.seek(pos);
            curByte = rFile.read();
        }
        // scan backwards from the end for the end-of-central-directory signature
        while (true) {
            if (curByte == -1) {
                signatureFound = false;
                break;
            }
            // A partial match still advances the file pointer, but the next pass seeks back to pos
            // - 1 before reading again.
            if (curByte == signature[0] && rFile.read() == signature[1]
                    && rFile.read() == signature[2] && rFile.read() == signature[3]) {
                break;
            }
            pos--;
            if (pos < minPos) {
                signatureFound = false;
                break;
            }
            rFile.seek(pos);
            curByte = rFile.read();
        }

        if (!signatureFound) {
            Logger.error("ApkExternalInfoTool", "archive is not a ZIP archive");
            throw new ZipException("archive is not a ZIP archive");
        }

        // 4 + 12 + 4 = 20, the offset of the two-byte comment length within the EOCD record.
        int cfdOffset = 4; // account for eocd signature
        cfdOffset += 12; // ignore some bytes of the eocd
        cfdOffset += 4; // skip the central directory offset

        rFile.seek(pos + cfdOffset);
        byte[] c_begin = new byte[2];
        rFile.readFully(c_begin);
        ZipShort commentLength = new ZipShort(c_begin);
        byte[] comment = null;
        // A zero length gives null rather than an empty array, so callers only need a null check.
        if (commentLength.getValue() == 0) {
            comment = null; // no comment
        } else {
            comment = new byte[commentLength.getValue()];
            // read() may return fewer bytes than requested; any bytes not read stay zero.
            rFile.read(comment);
        }

        return comment;
    }

}
