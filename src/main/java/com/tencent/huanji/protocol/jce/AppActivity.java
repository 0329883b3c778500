/*
 * Serializes a six-field activity record (id, name, URL, description, type, icon) over JCE tags 0
 * to 5. Every tag is optional on read, and null strings are omitted on write.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppActivity extends JceStruct {
    public String activityDesc = "";
    public String activityIcon = "";
    public String activityId = "";
    public String activityName = "";
    public int activityType = 0;
    public String activityUrl = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag numbers follow this read order, not the order in which the fields are declared
        // above: id 0, name 1, url 2, desc 3, type 4, icon 5.
        this.activityId = jceInputStream.readString(0, false);
        this.activityName = jceInputStream.readString(1, false);
        this.activityUrl = jceInputStream.readString(2, false);
        this.activityDesc = jceInputStream.readString(3, false);
        this.activityType = jceInputStream.read(this.activityType, 4, false);
        this.activityIcon = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each string is guarded by a null check, while activityType at tag 4 is always written
        // because an int cannot be null.
        if (this.activityId != null) {
            jceOutputStream.write(this.activityId, 0);
        }
        if (this.activityName != null) {
            jceOutputStream.write(this.activityName, 1);
        }
        if (this.activityUrl != null) {
            jceOutputStream.write(this.activityUrl, 2);
        }
        if (this.activityDesc != null) {
            jceOutputStream.write(this.activityDesc, 3);
        }
        jceOutputStream.write(this.activityType, 4);
        if (this.activityIcon != null) {
            jceOutputStream.write(this.activityIcon, 5);
        }
    }
}
