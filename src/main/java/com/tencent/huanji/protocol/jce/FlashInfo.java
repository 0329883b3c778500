package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags 0 to 8 are required on read. Tags 9 to 17 are optional.
 */
public final class FlashInfo extends JceStruct
{
    /**
     * One-byte prototype that tells the reader tag 17 holds a byte array. Its contents never
     * become the decoded value.
     */
    static byte[] defaultBytes = new byte[1];
    public long flashId = 0L;
    public String flashName = "";
    public String flashUrl = "";
    public long size = 0L;
    public long createTime = 0L;
    public int flashType = 0;
    public byte flashLevel = 0;
    public String flashVersion = "";
    public byte flags = 0;
    public String md5 = "";
    public int width = 0;
    public int height = 0;
    public int duration = 0;
    public int frameRate = 0;
    public int bitrate = 0;
    public int quality = 0;
    public String signature = "";
    public byte[] flashData = null;

    static
    {
        defaultBytes[0] = 0;
    }

    /**
     * Tags 0 to 8 are written without null checks to match their required status in readFrom. md5,
     * signature and flashData are skipped when null.
     */
    public void writeTo(JceOutputStream paramJceOutputStream)
    {
        paramJceOutputStream.write(this.flashId, 0);
        paramJceOutputStream.write(this.flashName, 1);
        paramJceOutputStream.write(this.flashUrl, 2);
        paramJceOutputStream.write(this.size, 3);
        paramJceOutputStream.write(this.createTime, 4);
        paramJceOutputStream.write(this.flashType, 5);
        paramJceOutputStream.write(this.flashLevel, 6);
        paramJceOutputStream.write(this.flashVersion, 7);
        paramJceOutputStream.write(this.flags, 8);
        if (this.md5 != null)
            paramJceOutputStream.write(this.md5, 9);
        paramJceOutputStream.write(this.width, 10);
        paramJceOutputStream.write(this.height, 11);
        paramJceOutputStream.write(this.duration, 12);
        paramJceOutputStream.write(this.frameRate, 13);
        paramJceOutputStream.write(this.bitrate, 14);
        paramJceOutputStream.write(this.quality, 15);
        if (this.signature != null)
            paramJceOutputStream.write(this.signature, 16);
        if (this.flashData != null)
            paramJceOutputStream.write(this.flashData, 17);
    }

    /**
     * Each read must use the field's exact type. flashLevel and flags are bytes, and size and
     * createTime are longs. A missing required tag fails the read.
     */
    public void readFrom(JceInputStream paramJceInputStream)
    {
        this.flashId = paramJceInputStream.read(this.flashId, 0, true);
        this.flashName = paramJceInputStream.readString(1, true);
        this.flashUrl = paramJceInputStream.readString(2, true);
        this.size = paramJceInputStream.read(this.size, 3, true);
        this.createTime = paramJceInputStream.read(this.createTime, 4, true);
        this.flashType = paramJceInputStream.read(this.flashType, 5, true);
        this.flashLevel = paramJceInputStream.read(this.flashLevel, 6, true);
        this.flashVersion = paramJceInputStream.readString(7, true);
        this.flags = paramJceInputStream.read(this.flags, 8, true);
        // From tag 9 on every tag is optional, so a stream with only tags 0 to 8 still decodes. An
        // absent int keeps its current value, and an absent md5, signature or flashData reads as
        // null.
        this.md5 = paramJceInputStream.readString(9, false);
        this.width = paramJceInputStream.read(this.width, 10, false);
        this.height = paramJceInputStream.read(this.height, 11, false);
        this.duration = paramJceInputStream.read(this.duration, 12, false);
        this.frameRate = paramJceInputStream.read(this.frameRate, 13, false);
        this.bitrate = paramJceInputStream.read(this.bitrate, 14, false);
        this.quality = paramJceInputStream.read(this.quality, 15, false);
        this.signature = paramJceInputStream.readString(16, false);
        this.flashData = ((byte[])(byte[])paramJceInputStream.read(defaultBytes, 17, false));
    }
}
