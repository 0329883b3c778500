/*
 * Describes one flash item across tags 0 to 17. Tags 0 to 8 are required on read and written
 * unconditionally. Tags 9 to 17 are optional, and their reference fields are skipped when null.
 * The optional byte array at tag 17 is decoded against a shared one-byte prototype.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FlashInfo extends JceStruct
{
    /**
     * One-element array passed to the reader only to mark tag 17 as a byte array. The static block
     * sets its single slot.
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

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.flashId, 0);
        // flashName, flashUrl and flashVersion are written without null checks, so they must be
        // non-null before writeTo. readFrom also requires them.
        jceOutputStream.write(this.flashName, 1);
        jceOutputStream.write(this.flashUrl, 2);
        jceOutputStream.write(this.size, 3);
        jceOutputStream.write(this.createTime, 4);
        jceOutputStream.write(this.flashType, 5);
        jceOutputStream.write(this.flashLevel, 6);
        jceOutputStream.write(this.flashVersion, 7);
        jceOutputStream.write(this.flags, 8);
        // md5, signature and flashData are written only when set; each absent one then decodes as
        // null on the other side.
        if (this.md5 != null)
            jceOutputStream.write(this.md5, 9);
        jceOutputStream.write(this.width, 10);
        jceOutputStream.write(this.height, 11);
        jceOutputStream.write(this.duration, 12);
        jceOutputStream.write(this.frameRate, 13);
        jceOutputStream.write(this.bitrate, 14);
        jceOutputStream.write(this.quality, 15);
        if (this.signature != null)
            jceOutputStream.write(this.signature, 16);
        if (this.flashData != null)
            jceOutputStream.write(this.flashData, 17);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // Tags 0 through 8 pass true, so any of them missing makes decoding fail. From tag 9
        // onward, a missing tag leaves the field at its fallback or null.
        this.flashId = jceInputStream.read(this.flashId, 0, true);
        this.flashName = jceInputStream.readString(1, true);
        this.flashUrl = jceInputStream.readString(2, true);
        this.size = jceInputStream.read(this.size, 3, true);
        this.createTime = jceInputStream.read(this.createTime, 4, true);
        this.flashType = jceInputStream.read(this.flashType, 5, true);
        this.flashLevel = jceInputStream.read(this.flashLevel, 6, true);
        this.flashVersion = jceInputStream.readString(7, true);
        this.flags = jceInputStream.read(this.flags, 8, true);
        // An absent optional int such as width keeps its current value, 0 on a fresh object. An
        // absent md5 or signature becomes null.
        this.md5 = jceInputStream.readString(9, false);
        this.width = jceInputStream.read(this.width, 10, false);
        this.height = jceInputStream.read(this.height, 11, false);
        this.duration = jceInputStream.read(this.duration, 12, false);
        this.frameRate = jceInputStream.read(this.frameRate, 13, false);
        this.bitrate = jceInputStream.read(this.bitrate, 14, false);
        this.quality = jceInputStream.read(this.quality, 15, false);
        this.signature = jceInputStream.readString(16, false);
        // The prototype only sets the decode type. The returned array, or null when tag 17 is
        // absent, is what gets stored.
        this.flashData = ((byte[])(byte[])jceInputStream.read(defaultBytes, 17, false));
    }
}
