/*
 * Carries one search result entry of ten fields in JCE tagged form. writeTo and readFrom share the
 * tag numbers 0 to 9, which follow neither the field declaration order nor any grouping by type:
 * contentType is tag 0, and count and total are the last two. Every tag is optional on read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchExplicitContent extends JceStruct {
    public String title = "";
    public String subtitle = "";
    public int flag = 0;
    public String text = "";
    public int count = 0;
    public int total = 0;
    public int contentType = 0;
    public int style = 0;
    public String iconUrl = "";
    public String extra = "";

    /**
     * Null strings are skipped, so their tags are absent from the output; int fields are always
     * written, so a zero count still produces tag 8.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.contentType, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.subtitle != null) {
            jceOutputStream.write(this.subtitle, 2);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 3);
        }
        jceOutputStream.write(this.style, 4);
        if (this.text != null) {
            jceOutputStream.write(this.text, 5);
        }
        jceOutputStream.write(this.flag, 6);
        if (this.extra != null) {
            jceOutputStream.write(this.extra, 7);
        }
        jceOutputStream.write(this.count, 8);
        jceOutputStream.write(this.total, 9);
    }

    /**
     * Int reads pass the current value as the fallback, so an absent tag keeps it; for example, a
     * fresh object keeps style 0. String reads have no fallback argument.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.contentType = jceInputStream.read(this.contentType, 0, false);
        this.title = jceInputStream.readString(1, false);
        this.subtitle = jceInputStream.readString(2, false);
        this.iconUrl = jceInputStream.readString(3, false);
        this.style = jceInputStream.read(this.style, 4, false);
        this.text = jceInputStream.readString(5, false);
        this.flag = jceInputStream.read(this.flag, 6, false);
        this.extra = jceInputStream.readString(7, false);
        this.count = jceInputStream.read(this.count, 8, false);
        this.total = jceInputStream.read(this.total, 9, false);
    }
}
