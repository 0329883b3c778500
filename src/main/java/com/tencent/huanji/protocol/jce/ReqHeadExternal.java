package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Typed extension of the request head; type 7 carries an encoded ReplacementInfo.
 */
public final class ReqHeadExternal extends JceStruct {
    static byte[] cacheData = new byte[1];
    public int type = 0;
    public byte[] data = null;

    public void writeTo(JceOutputStream out) {
        out.write(this.type, 0);
        if (this.data != null) {
            out.write(this.data, 1);
        }
    }

    public void readFrom(JceInputStream in) {
        this.type = in.read(this.type, 0, true);
        this.data = (byte[]) in.read(cacheData, 1, false);
    }
}
