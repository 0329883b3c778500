/*
 * Pairs a command id and a count with a raw byte payload, encoded in JCE at tags 0, 1 and 2; all
 * three are required on read and always written. The static one-byte array is passed only as a
 * template, so the reader decodes tag 2 as a byte array.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SingleCmdResponse extends JceStruct {
    static byte[] cacheData = (byte[]) new byte[1];
    public int cnt = 0;

    public int cmdId = 0;
    public byte[] data = null;

    static {
        cacheData[0] = 0;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cmdId, 0);
        jceOutputStream.write(this.cnt, 1);
        jceOutputStream.write(this.data, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.cmdId = jceInputStream.read(this.cmdId, 0, true);
        this.cnt = jceInputStream.read(this.cnt, 1, true);
        this.data = (byte[]) jceInputStream.read(cacheData, 2, true);
    }
}
