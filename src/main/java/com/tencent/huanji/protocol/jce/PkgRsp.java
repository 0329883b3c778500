package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Outer response envelope: the package head and the packed Response as body.
 */
public final class PkgRsp extends JceStruct {
    static PkgRspHead cacheHead = new PkgRspHead();
    static byte[] cacheBody = new byte[1];
    public PkgRspHead pkgRspHead = null;
    public byte[] body = null;

    public void writeTo(JceOutputStream out) {
        out.write(this.pkgRspHead, 0);
        if (this.body != null) {
            out.write(this.body, 1);
        }
    }

    public void readFrom(JceInputStream in) {
        this.pkgRspHead = (PkgRspHead) in.read(cacheHead, 0, true);
        this.body = (byte[]) in.read(cacheBody, 1, false);
    }
}
