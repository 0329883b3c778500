package com.tencent.apkinfo.comment.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The extra information (channelId and the like) a channel build writes into the APK's zip
 * comment: the marker ApkCommentReader.zipShortMarker, a two-byte length (low byte first), then
 * that many bytes of key=value lines in java.util.Properties form.
 */
public final class ApkExternalInfo {

    public Properties properties = new Properties();

    /** A comment without the marker leaves properties empty. */
    public void decode(byte[] comment) throws IOException {
        if (comment == null || comment.length < 4
                || !ApkCommentReader.zipShortMarker.equals(new ZipShort(comment, 0))) {
            return;
        }
        int length = Math.min(new ZipShort(comment, 2).getValue(), comment.length - 4);
        properties.load(new ByteArrayInputStream(comment, 4, length));
    }
}
