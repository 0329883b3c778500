package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Opaque auth ticket the server issues to a device: a type and its bytes.
 */
public final class Ticket extends JceStruct {
    static byte[] cacheValue = new byte[1];
    public int type = 0;
    public byte[] value = null;

    public void writeTo(JceOutputStream out) {
        out.write(this.type, 0);
        if (this.value != null) {
            out.write(this.value, 1);
        }
    }

    public void readFrom(JceInputStream in) {
        this.type = in.read(this.type, 0, false);
        this.value = (byte[]) in.read(cacheValue, 1, false);
    }
}
