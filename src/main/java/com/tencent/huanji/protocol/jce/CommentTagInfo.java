package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 评论标签内容
 *
 */
public final class CommentTagInfo extends JceStruct {

    public String tagText = "";

    public String tagSource = "";

    public int tagCount = 0;

    public byte tagKind = 0;

    public long tagTimestamp = 0L;

    public CommentTagInfo() {
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // A null string is left out rather than written. On reading, that field becomes null, not
        // "".
        if (tagText != null) {
            jceoutputstream.write(tagText, 0);
        }
        if (tagSource != null) {
            jceoutputstream.write(tagSource, 1);
        }
        jceoutputstream.write(tagCount, 2);
        // tagKind is a byte and uses the byte overload, so both sides must keep it one byte wide.
        jceoutputstream.write(tagKind, 3);
        jceoutputstream.write(tagTimestamp, 4);
    }

    public void readFrom(JceInputStream jceinputstream) {
        tagText = jceinputstream.readString(0, false);
        tagSource = jceinputstream.readString(1, false);
        // An absent primitive tag keeps the field's current value, which is 0 on a new object.
        tagCount = jceinputstream.read(tagCount, 2, false);
        tagKind = jceinputstream.read(tagKind, 3, false);
        tagTimestamp = jceinputstream.read(tagTimestamp, 4, false);
    }
}
