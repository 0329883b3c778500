package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * filePath at tag 0 is always written and is required when reading.
 */
public final class FileItem extends JceStruct
{
    public String filePath = "";

    public void writeTo(JceOutputStream paramJceOutputStream)
    {
        paramJceOutputStream.write(this.filePath, 0);
    }

    public void readFrom(JceInputStream paramJceInputStream)
    {
        this.filePath = paramJceInputStream.readString(0, true);
    }
}
