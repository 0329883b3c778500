package com.tencent.halley.scheduler.wup;

import com.qq.taf.jce.JceInputStream;

/**
 * Reads what JceOutputStream2 writes: the JCE reader (same format), with halley's own JceStruct
 * for structs and JceOutputStream2's default GBK for strings.
 */
public class JceInputStream2 extends JceInputStream {

    public JceInputStream2(byte[] data) {
        super(data);
        setServerEncoding("GBK");
    }

    /** A new instance of the template's class, filled from the stream. */
    public JceStruct read(JceStruct template, int tag, boolean required) {
        JceStruct o = startStruct(template, tag, required);
        if (o != null) {
            o.readFrom(this);
            skipToStructEnd();
        }
        return o;
    }

    /** Structs inside lists and maps come here too. */
    @Override
    public Object read(Object template, int tag, boolean required) {
        return template instanceof JceStruct ? read((JceStruct) template, tag, required) : super.read(template, tag, required);
    }
}
