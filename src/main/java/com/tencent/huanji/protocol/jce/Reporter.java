/*
 * Carries a result code and a message as a JCE struct on tags 0 and 1. Both are always written and
 * both are required on read, so a stream missing either fails to decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Reporter extends JceStruct {

    public int resultCode;
    public String message;

    public Reporter() {
        this.resultCode = 0;
        this.message = "";
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(resultCode, 0);
        _os.write(message, 1);
    }

    public final void readFrom(JceInputStream _is) {
        resultCode = _is.read(resultCode, 0, true);
        message = _is.readString(1, true);
    }
}
