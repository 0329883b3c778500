/*
 * Request for one page of an app list, keyed by a last id, a category and a page size at required
 * tags 0 to 2. Optional extra bytes are at tag 3 and optional flags at tag 4.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetAppListRequest extends JceStruct
{
    /**
     * Single-byte prototype that tells the reader tag 3 holds a byte array. The static block sets
     * its slot.
     */
    static byte[] defaultExtraData = new byte[1];
    public long lastAppId = 0L;
    public int categoryId = 0;
    public short pageSize = 0;
    public byte[] extraData = null;
    public int flags = 0;

    static
    {
        defaultExtraData[0] = 0;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.lastAppId, 0);
        jceOutputStream.write(this.categoryId, 1);
        jceOutputStream.write(this.pageSize, 2);
        if (this.extraData != null)
            jceOutputStream.write(this.extraData, 3);
        jceOutputStream.write(this.flags, 4);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // Tags 0 to 2 are required, so a stream missing lastAppId, categoryId or pageSize fails to
        // decode.
        this.lastAppId = jceInputStream.read(this.lastAppId, 0, true);
        this.categoryId = jceInputStream.read(this.categoryId, 1, true);
        this.pageSize = jceInputStream.read(this.pageSize, 2, true);
        // extraData becomes null when tag 3 is absent, and writeTo then omits it again. flags
        // keeps its current value if tag 4 is missing.
        this.extraData = ((byte[])(byte[])jceInputStream.read(defaultExtraData, 3, false));
        this.flags = jceInputStream.read(this.flags, 4, false);
    }
}
