/*
 * Holds one entrance block (a type byte, three texts, an ActionUrl, a background and a String map)
 * and serialises it with JCE tags 0 to 6. Tags 0 to 5 are required on read and written
 * unconditionally. Only extraData at tag 6 is optional, and it is left out when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class EntranceBlock extends JceStruct {
    static ActionUrl cacheActionUrl = new ActionUrl();
    /**
     * This map template gets a single String-to-String sample entry in the static block, so the
     * reader knows the key and value types for tag 6.
     */
    static Map<String, String> cacheExtraData = new HashMap<>();
    public byte type = 0;
    public String title = "";
    public String subtitle = "";
    public String iconUrl = "";
    public ActionUrl actionUrl = null;
    public String backgroundUrl = "";
    public Map<String, String> extraData = null;

    static {
        cacheExtraData.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.title, 1);
        jceOutputStream.write(this.subtitle, 2);
        jceOutputStream.write(this.iconUrl, 3);
        jceOutputStream.write(this.actionUrl, 4);
        jceOutputStream.write(this.backgroundUrl, 5);
        if (this.extraData != null) {
            jceOutputStream.write(this.extraData, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.title = jceInputStream.readString(1, true);
        this.subtitle = jceInputStream.readString(2, true);
        this.iconUrl = jceInputStream.readString(3, true);
        this.actionUrl = (ActionUrl) jceInputStream.read(cacheActionUrl, 4, true);
        this.backgroundUrl = jceInputStream.readString(5, true);
        this.extraData = (Map) jceInputStream.read(cacheExtraData, 6, false);
    }
}
