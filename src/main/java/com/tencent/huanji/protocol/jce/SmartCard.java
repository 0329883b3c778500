package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * No field of this struct is read anywhere; it carries nothing.
 */
public final class SmartCard extends JceStruct {
    public void writeTo(JceOutputStream out) {
    }

    public void readFrom(JceInputStream in) {
    }
}
