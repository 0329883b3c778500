package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Outer request envelope: the package head and the packed Request as body.
 */
public final class PkgReq extends JceStruct {
    static PkgReqHead cacheHead = new PkgReqHead();
    static byte[] cacheBody = new byte[1];
    public PkgReqHead pkgReqHead = null;
    public byte[] body = null;

    public void writeTo(JceOutputStream out) {
        out.write(this.pkgReqHead, 0);
        if (this.body != null) {
            out.write(this.body, 1);
        }
    }

    public void readFrom(JceInputStream in) {
        this.pkgReqHead = (PkgReqHead) in.read(cacheHead, 0, true);
        this.body = (byte[]) in.read(cacheBody, 1, false);
    }
}
