/*
 * Serializes a six-field record of key, value, type, time, reason and flag. Every tag 0 to 5 is
 * required on read and written without a null check, so all strings must be set before writing and
 * all tags must be present when reading.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppInfoForIgnore extends JceStruct {
    public String ignoreKey = "";
    public String ignoreValue = "";
    public int ignoreType = 0;
    public long ignoreTime = 0;
    public String ignoreReason = "";
    /**
     * Defaults to 1, but tag 5 is required on read, so the default only matters for instances
     * built locally before writeTo.
     */
    public byte ignoreFlag = (byte) 1;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every read passes true for required, so input missing any of tags 0 to 5 fails to
        // decode.
        this.ignoreKey = jceInputStream.readString(0, true);
        this.ignoreValue = jceInputStream.readString(1, true);
        this.ignoreType = jceInputStream.read(this.ignoreType, 2, true);
        this.ignoreTime = jceInputStream.read(this.ignoreTime, 3, true);
        this.ignoreReason = jceInputStream.readString(4, true);
        this.ignoreFlag = jceInputStream.read(this.ignoreFlag, 5, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // No field is null-guarded. The three strings keep their empty-string initializers unless
        // set to null.
        jceOutputStream.write(this.ignoreKey, 0);
        jceOutputStream.write(this.ignoreValue, 1);
        jceOutputStream.write(this.ignoreType, 2);
        jceOutputStream.write(this.ignoreTime, 3);
        jceOutputStream.write(this.ignoreReason, 4);
        jceOutputStream.write(this.ignoreFlag, 5);
    }
}
