/*
 * Computes lowercase hex MD5 digests of byte ranges, either from an open stream or from a file on
 * disk. computeFileMd5 checks the file and the range, opens the file and hands the stream to
 * computeMd5. computeMd5 hashes the data in 8 KB reads and renders the 16-byte digest through
 * toHexString. A failure to read or hash yields "" rather than an exception, while an invalid
 * range is rejected with IllegalArgumentException.
 */
package com.tencent.yybsdk.apkpatch.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 
 * md5助理类
 */
public class Md5Utils {
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    
    /**
     * Skips startPos bytes, then hashes until endPos bytes have been read after that point or the
     * stream ends, so endPos here acts as a byte count; the stream is left open for the caller.
     */
    public static final String computeMd5(InputStream inputStream, long startPos, long endPos){
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int length = 0;
            long tempLen = 0;
            inputStream.skip(startPos);
            // Each read is capped at the bytes still wanted, so the last chunk never overshoots:
            // with endPos 10000, the reads are 8192 and then 1808.
            while (tempLen < endPos && (length = inputStream.read(buffer, 0, (int)Math.min(buffer.length, (endPos-tempLen)))) != -1) {
                md5.update(buffer, 0, length);
                tempLen += length;
            }
            // Reading nothing, for example from an empty stream, gives "" rather than the digest
            // of no data.
            if (tempLen == 0) return "";
            return toHexString(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Hashes bytes [startPos, endPos) of the file: for startPos 10 and endPos 50, the stream skips
     * 10 bytes and hashes 40. A missing or zero-length file returns "".
     */
    public static final String computeFileMd5(String filePath, long startPos, long endPos) {
        String md5 = "";
        File file = new File(filePath);
        if (file.exists() && file.length() > 0) {
            // The exception thrown here is unchecked and is not caught in this method.
            checkRange(file, startPos, endPos);
        } else {
            ApkPatchLogger.error("patchdev-MD5", "filePath not exists! " + filePath);
            System.out.println("patchdev-MD5 E/filePath not exists! " + filePath);
            return md5;
        }
        
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file); 
            md5 = computeMd5(inputStream, startPos, endPos-startPos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally{
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            
        }
        return md5;
    }
    
    public static final String toHexString(byte[] data) {
        // Any input that is not exactly a 16-byte array yields "".
        if (data == null || data.length != 16) return "";
        final char[] out = new char[32];  
        for (int i = 0, j = 0; i < 16; i++) {  
            byte temp = data[i];  
            // The byte is widened to int with sign extension before the shift, so the mask keeps
            // only the high nibble: 0xAB becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to
            // 0xA, giving "ab".
            out[j++] = HEX_CHARS[(temp >>> 4) & 0x0F];
            out[j++] = HEX_CHARS[temp & 0x0F];
        }
        return new String(out);
    }

    private static final void checkRange(File file, long startPos, long endPos) {
        if (file.length() < endPos || endPos <= startPos || startPos < 0) {//保证length >= endPos > startPos >= 0
            throw new IllegalArgumentException("Must be (length > endPos && endPos > startPos && startPos >= 0)!"+
                                                "\t|length:"+file.length()+"|startPos:"+startPos+"|endPos:"+endPos+"\t|File:"+file.getPath());
        }
    }
}
