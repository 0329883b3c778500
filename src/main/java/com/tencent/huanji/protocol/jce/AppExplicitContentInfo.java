/*
 * Record for flagged content: an id, title, URL, icon, int level, reason and a start and end time,
 * on tags 0 to 7. All reads are optional, while the numeric fields are always written and strings
 * only when non-null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppExplicitContentInfo extends JceStruct {
    public long contentId = 0;
    public String contentTitle = "";
    public String contentUrl = "";
    public String contentIcon = "";
    public int contentLevel = 0;
    public String contentReason = "";
    public long startTime = 0;
    public long endTime = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read is optional, so a missing startTime or endTime keeps the current value, 0 on a
        // fresh instance.
        this.contentId = jceInputStream.read(this.contentId, 0, false);
        this.contentTitle = jceInputStream.readString(1, false);
        this.contentUrl = jceInputStream.readString(2, false);
        this.contentIcon = jceInputStream.readString(3, false);
        this.contentLevel = jceInputStream.read(this.contentLevel, 4, false);
        this.contentReason = jceInputStream.readString(5, false);
        this.startTime = jceInputStream.read(this.startTime, 6, false);
        this.endTime = jceInputStream.read(this.endTime, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // contentId, contentLevel, startTime and endTime are written even at 0, so a reader always
        // finds tags 0, 4, 6 and 7.
        jceOutputStream.write(this.contentId, 0);
        if (this.contentTitle != null) {
            jceOutputStream.write(this.contentTitle, 1);
        }
        if (this.contentUrl != null) {
            jceOutputStream.write(this.contentUrl, 2);
        }
        if (this.contentIcon != null) {
            jceOutputStream.write(this.contentIcon, 3);
        }
        jceOutputStream.write(this.contentLevel, 4);
        if (this.contentReason != null) {
            jceOutputStream.write(this.contentReason, 5);
        }
        jceOutputStream.write(this.startTime, 6);
        jceOutputStream.write(this.endTime, 7);
    }
}
