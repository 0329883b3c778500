/*
 * Encodes three numbers, a long id, an int version and a long size, at tags 0 to 2. All three are
 * always written and required when read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FileHeaderInfo extends JceStruct
{
    public long fileId = 0L;
    public int version = 0;
    public long fileSize = 0L;

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.fileId, 0);
        jceOutputStream.write(this.version, 1);
        jceOutputStream.write(this.fileSize, 2);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // Each read is marked required, so a stream missing any of tags 0 to 2 makes the read fail
        // rather than default to 0.
        this.fileId = jceInputStream.read(this.fileId, 0, true);
        this.version = jceInputStream.read(this.version, 1, true);
        this.fileSize = jceInputStream.read(this.fileSize, 2, true);
    }
}
