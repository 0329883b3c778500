/*
 * Wraps an RspHead and a byte body as a JCE struct on tags 0 and 1. Unlike Request, writeTo always
 * emits both tags and readFrom requires both, so a response without a body fails to decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Response extends JceStruct {

    /**
     * Shared decode prototypes for tags 0 and 1. readFrom uses them only for their types, and they
     * are never written out.
     */
    static RspHead defaultHead;
    static byte[] defaultBody;

    public RspHead head;
    public byte[] body;

    static {
        defaultHead = new RspHead();
        defaultBody = (byte[]) new byte[1];
        defaultBody[0] = 0;
    }

    public Response() {
        this.head = null;
        this.body = null;
    }

    public Response(RspHead head, byte[] body) {
        this.head = null;
        this.body = null;
        this.head = head;
        this.body = body;
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(head, 0);
        _os.write(body, 1);
    }

    public final void readFrom(JceInputStream _is) {
        head = (RspHead) _is.read(defaultHead, 0, true);
        body = (byte[]) _is.read(defaultBody, 1, true);
    }
}
