/*
 * Wraps a ReqHead and an opaque byte body as a JCE struct. The head on tag 0 is required on read,
 * while the body on tag 1 is optional and written only when non-null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Request extends JceStruct {

    /**
     * These static prototypes tell the reader the struct type for tag 0 and the byte-array type
     * for tag 1. They are shared by all instances and never encoded.
     */
    static ReqHead defaultHead;
    static byte[] defaultBody;

    public ReqHead head;
    public byte[] body;

    static {
        defaultHead = new ReqHead();
        defaultBody = (byte[]) new byte[1];
        defaultBody[0] = 0;
    }

    public Request() {
        this.head = null;
        this.body = null;
    }

    public Request(ReqHead head, byte[] body) {
        this.head = null;
        this.body = null;
        this.head = head;
        this.body = body;
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(head, 0);
        if (body != null) {
            _os.write(body, 1);
        }
    }

    public final void readFrom(JceInputStream _is) {
        head = (ReqHead) _is.read(defaultHead, 0, true);
        body = (byte[]) _is.read(defaultBody, 1, false);
    }
}
