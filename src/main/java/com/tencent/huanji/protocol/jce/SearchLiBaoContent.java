/*
 * Packs a short search content record of three strings and a count into JCE tagged form, with
 * namespace at tag 0 and count at tag 3 in both writeTo and readFrom. Null strings are left out on
 * write.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchLiBaoContent extends JceStruct {
    public String desc = "";
    public int count = 0;
    public String namespace = "";
    public String text = "";

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.namespace != null) {
            jceOutputStream.write(this.namespace, 0);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 1);
        }
        if (this.text != null) {
            jceOutputStream.write(this.text, 2);
        }
        jceOutputStream.write(this.count, 3);
    }

    /**
     * All four tags are optional; count falls back to its current value when tag 3 is missing.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.namespace = jceInputStream.readString(0, false);
        this.desc = jceInputStream.readString(1, false);
        this.text = jceInputStream.readString(2, false);
        this.count = jceInputStream.read(this.count, 3, false);
    }
}
