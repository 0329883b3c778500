package com.tencent.yybsdk.apkpatch.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

public class ZipUtilsTest {

    /** A deflated entry's value (in a zip smaller than 256 bytes past its header) is the md5 of its compressed bytes, found through the little-endian headers. */
    @Test
    public void readAllEntriesHashesCompressedDataOfEachEntry() throws Exception {
        File zip = File.createTempFile("entries", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("hello hello hello hello".getBytes("UTF-8"));
            out.closeEntry();
        }
        long compressed;
        try (ZipFile zf = new ZipFile(zip)) {
            compressed = zf.getEntry("a.txt").getCompressedSize();
        }
        byte[] all = Files.readAllBytes(zip.toPath());
        int start = 30 + "a.txt".length();
        byte[] data = Arrays.copyOfRange(all, start, start + (int) compressed);
        String expected = Md5Utils.toHexString(MessageDigest.getInstance("MD5").digest(data));

        Map<String, String> entries = ZipUtils.readAllEntries(zip.getPath());

        assertEquals(1, entries.size());
        assertEquals(expected, entries.get("a.txt"));
        zip.delete();
    }
}
