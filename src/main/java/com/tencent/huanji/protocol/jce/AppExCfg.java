/*
 * A typed configuration entry: a required byte type at tag 0, then optional key, value, ActionUrl,
 * title, icon and description on tags 1 to 6. Optional fields are skipped on write when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppExCfg extends JceStruct {
    static ActionUrl cache_cfgAction = new ActionUrl();
    public byte cfgType = (byte) 0;
    public String cfgKey = "";
    public String cfgValue = "";
    public ActionUrl cfgAction = null;
    public String cfgTitle = "";
    public String cfgIcon = "";
    public String cfgDesc = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // cfgType is the only required tag; decoding fails if tag 0 is missing.
        this.cfgType = jceInputStream.read(this.cfgType, 0, true);
        this.cfgKey = jceInputStream.readString(1, false);
        this.cfgValue = jceInputStream.readString(2, false);
        this.cfgAction = (ActionUrl) jceInputStream.read(cache_cfgAction, 3, false);
        this.cfgTitle = jceInputStream.readString(4, false);
        this.cfgIcon = jceInputStream.readString(5, false);
        this.cfgDesc = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // cfgType is written unconditionally to satisfy the required read, and every other tag
        // depends on its field being non-null.
        jceOutputStream.write(this.cfgType, 0);
        if (this.cfgKey != null) {
            jceOutputStream.write(this.cfgKey, 1);
        }
        if (this.cfgValue != null) {
            jceOutputStream.write(this.cfgValue, 2);
        }
        if (this.cfgAction != null) {
            jceOutputStream.write(this.cfgAction, 3);
        }
        if (this.cfgTitle != null) {
            jceOutputStream.write(this.cfgTitle, 4);
        }
        if (this.cfgIcon != null) {
            jceOutputStream.write(this.cfgIcon, 5);
        }
        if (this.cfgDesc != null) {
            jceOutputStream.write(this.cfgDesc, 6);
        }
    }
}
