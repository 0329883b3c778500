/*
 * Carries a single path string at tag 0. It is always written and required on read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FileItem extends JceStruct
{
    public String filePath = "";

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // Written with no null guard, so filePath must be non-null before encoding. readFrom
        // likewise demands tag 1's counterpart, tag 0.
        jceOutputStream.write(this.filePath, 0);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.filePath = jceInputStream.readString(0, true);
    }
}
