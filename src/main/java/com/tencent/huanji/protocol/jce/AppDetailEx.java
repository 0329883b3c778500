/*
 * Optional extension record for an app: an info string, an ActionUrl, an int type, a title and a
 * description, on tags 0 to 4. All tags are optional on read, and only exType is written
 * unconditionally.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppDetailEx extends JceStruct {
    static ActionUrl cache_actionUrl = new ActionUrl();
    public String exInfo = "";
    public ActionUrl actionUrl = null;
    public int exType = 0;
    public String exTitle = "";
    public String exDesc = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.exInfo = jceInputStream.readString(0, false);
        // The ActionUrl is decoded using the shared cache_actionUrl as its type template.
        this.actionUrl = (ActionUrl) jceInputStream.read(cache_actionUrl, 1, false);
        this.exType = jceInputStream.read(this.exType, 2, false);
        this.exTitle = jceInputStream.readString(3, false);
        this.exDesc = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Strings and the nested ActionUrl are null-guarded, so unset ones are dropped from the
        // output.
        if (this.exInfo != null) {
            jceOutputStream.write(this.exInfo, 0);
        }
        if (this.actionUrl != null) {
            jceOutputStream.write(this.actionUrl, 1);
        }
        jceOutputStream.write(this.exType, 2);
        if (this.exTitle != null) {
            jceOutputStream.write(this.exTitle, 3);
        }
        if (this.exDesc != null) {
            jceOutputStream.write(this.exDesc, 4);
        }
    }
}
