package com.tencent.apkinfo.comment.reader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Robolectric for the debug logger (android.util.Log). */
@RunWith(RobolectricTestRunner.class)
public class ApkCommentReaderTest {

    @Test
    public void channelIdWrittenIntoTheZipCommentIsReadBack() throws Exception {
        File apk = File.createTempFile("channel", ".apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(1);
        }
        byte[] properties = "channelId=10086\n".getBytes("ISO-8859-1");
        ByteArrayOutputStream comment = new ByteArrayOutputStream();
        comment.write(new ZipShort(0x96FA).getBytes());
        comment.write(new ZipShort(properties.length).getBytes());
        comment.write(properties);
        // the end record closes the file; its last two bytes are the comment length
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.seek(file.length() - 2);
            file.write(new ZipShort(comment.size()).getBytes());
            file.write(comment.toByteArray());
        }

        assertEquals("10086", ApkCommentReader.readChannelId(apk));
        apk.delete();
    }
}
