/*
 * Encodes a status byte and a gift flag byte in the JCE tagged format under tags 0 and 1, and both
 * are required on read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GftGetGameGiftFlagResponse extends JceStruct {
    public byte status = 0;
    public byte giftFlag = 0;

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(status, 0);
        stream.write(giftFlag, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Each read passes the current value only as a type hint, since a missing required tag
        // throws.
        status = stream.read(status, 0, true);
        giftFlag = stream.read(giftFlag, 1, true);
    }
}
