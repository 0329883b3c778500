/*
 * Describes an entrance section made of rows of EntranceBlock objects and serialises it under JCE
 * tags 0 to 5. All tags are written with no null check and all are required on read. blockRows is
 * a list of lists, so decoding relies on the two-level template built in the static block.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class EntranceTemplate extends JceStruct {
    static ActionUrl cacheActionUrl = new ActionUrl();
    /**
     * The outer list holds one inner list, which holds one EntranceBlock. The reader walks this
     * sample to learn both element types, since generics are erased at runtime.
     */
    static ArrayList<ArrayList<EntranceBlock>> cacheBlockRows = new ArrayList<>();
    public long id = 0;
    public String title = "";
    public String subtitle = "";
    public ActionUrl actionUrl = null;
    public String actionText = "";
    public ArrayList<ArrayList<EntranceBlock>> blockRows = null;

    static {
        ArrayList<EntranceBlock> arrayList = new ArrayList<>();
        arrayList.add(new EntranceBlock());
        cacheBlockRows.add(arrayList);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.title, 1);
        jceOutputStream.write(this.subtitle, 2);
        jceOutputStream.write(this.actionUrl, 3);
        jceOutputStream.write(this.actionText, 4);
        jceOutputStream.write(this.blockRows, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.read(this.id, 0, true);
        this.title = jceInputStream.readString(1, true);
        this.subtitle = jceInputStream.readString(2, true);
        this.actionUrl = (ActionUrl) jceInputStream.read(cacheActionUrl, 3, true);
        this.actionText = jceInputStream.readString(4, true);
        this.blockRows = (ArrayList) jceInputStream.read(cacheBlockRows, 5, true);
    }
}
