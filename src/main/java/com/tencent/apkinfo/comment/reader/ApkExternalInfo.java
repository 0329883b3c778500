package com.tencent.apkinfo.comment.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The extra information an APK carries in its zip comment: the marker 0x96FA, the length of the
 * text, then the text as properties ("channelId=..." lines). A comment without the marker gives
 * no properties.
 */
public class ApkExternalInfo {

    static final ZipShort MARKER = new ZipShort(0x96FA);

    public Properties properties = new Properties();

    public void decode(byte[] comment) throws IOException {
        if (comment == null || comment.length < 4 || !MARKER.equals(new ZipShort(comment, 0))) {
            return;
        }
        int length = new ZipShort(comment, 2).getValue();
        properties.load(new ByteArrayInputStream(comment, 4, Math.min(length, comment.length - 4)));
    }
}
