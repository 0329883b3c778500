/*
 * Describes one coloured card entry and serialises it with JCE tags 0 to 8. Tags 0 to 3 (name,
 * actionUrl, iconUrl, color) are required on read and written with no null check. Tags 4 to 8 are
 * optional, and description and redDot are omitted on write when null. The two static instances
 * are shared templates that tell the reader which struct type to decode for tags 1 and 8.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ColorCardItem extends JceStruct {
    static ActionUrl cacheActionUrl = new ActionUrl();
    static RedDot cacheRedDot = new RedDot();
    public String name = "";
    public ActionUrl actionUrl = null;
    public String iconUrl = "";
    public String color = "";
    public int type = 0;
    public int id = 0;
    public String description = "";
    public int sortOrder = 0;
    public RedDot redDot = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.name, 0);
        // actionUrl is written without a null check even though the field starts null, and
        // readFrom treats tag 1 as required.
        jceOutputStream.write(this.actionUrl, 1);
        jceOutputStream.write(this.iconUrl, 2);
        jceOutputStream.write(this.color, 3);
        jceOutputStream.write(this.type, 4);
        jceOutputStream.write(this.id, 5);
        if (this.description != null) {
            jceOutputStream.write(this.description, 6);
        }
        jceOutputStream.write(this.sortOrder, 7);
        if (this.redDot != null) {
            jceOutputStream.write(this.redDot, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.name = jceInputStream.readString(0, true);
        this.actionUrl = (ActionUrl) jceInputStream.read(cacheActionUrl, 1, true);
        this.iconUrl = jceInputStream.readString(2, true);
        this.color = jceInputStream.readString(3, true);
        this.type = jceInputStream.read(this.type, 4, false);
        this.id = jceInputStream.read(this.id, 5, false);
        this.description = jceInputStream.readString(6, false);
        this.sortOrder = jceInputStream.read(this.sortOrder, 7, false);
        this.redDot = (RedDot) jceInputStream.read(cacheRedDot, 8, false);
    }
}
