package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One command of a MultiCmdRequest: its id and the encoded request struct. Mirror of
 * SingleCmdResponse.
 */
public final class SingleCmdRequest extends JceStruct {
    static byte[] cacheData = new byte[1];
    public int cmdId = 0;
    public byte[] data = null;

    public void writeTo(JceOutputStream out) {
        out.write(this.cmdId, 0);
        out.write(this.data, 1);
    }

    public void readFrom(JceInputStream in) {
        this.cmdId = in.read(this.cmdId, 0, true);
        this.data = (byte[]) in.read(cacheData, 1, true);
    }
}
