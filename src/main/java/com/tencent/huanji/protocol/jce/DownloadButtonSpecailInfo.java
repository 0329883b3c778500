/*
 * Holds one download-button entry, made of two ids, a type, a text and a start and end time, and
 * serialises all six fields under JCE tags 0 to 5 with no null checks. On read only tag 0 (appId)
 * is optional. Tags 1 to 5 are required, so a message lacking any of them fails to decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DownloadButtonSpecailInfo extends JceStruct {
    public long appId = 0;
    public long apkId = 0;
    public int type = 0;
    public String text = "";
    public long startTime = 0;
    public long endTime = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.appId, 0);
        jceOutputStream.write(this.apkId, 1);
        jceOutputStream.write(this.type, 2);
        jceOutputStream.write(this.text, 3);
        jceOutputStream.write(this.startTime, 4);
        jceOutputStream.write(this.endTime, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.appId = jceInputStream.read(this.appId, 0, false);
        this.apkId = jceInputStream.read(this.apkId, 1, true);
        this.type = jceInputStream.read(this.type, 2, true);
        this.text = jceInputStream.readString(3, true);
        this.startTime = jceInputStream.read(this.startTime, 4, true);
        this.endTime = jceInputStream.read(this.endTime, 5, true);
    }
}
