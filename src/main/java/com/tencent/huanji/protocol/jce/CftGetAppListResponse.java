/*
 * Holds one page of a card list reply and converts it to and from the JCE tagged binary format.
 * writeTo emits tags 0 to 5 in ascending order, and readFrom reads the same tags back in that
 * order. The static cache objects are built once in the class initializer, shared by every
 * instance, and serve only as type templates for the reader. The tag layout matches
 * GetAppListResponse, but here every tag is optional on read, and cardList, pageContext and
 * tagGroups are left out on write when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CftGetAppListResponse extends JceStruct {
    /**
     * Each list template holds one sample element because generic element types are erased at
     * runtime, so the reader takes the element type from that sample.
     */
    static ArrayList<CardItem> cacheCardList = new ArrayList<>();
    static byte[] cachePageContext;
    static ArrayList<TagGroup> cacheTagGroups;
    public int ret = 0;
    public ArrayList<CardItem> cardList = null;
    public byte[] pageContext = null;
    public byte hasNext = 0;
    public long revision = 0;
    public ArrayList<TagGroup> tagGroups = null;

    static {
        cacheCardList.add(new CardItem());
        cachePageContext = new byte[1];
        cachePageContext[0] = 0;
        cacheTagGroups = new ArrayList<>();
        cacheTagGroups.add(new TagGroup());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
        if (this.cardList != null) {
            jceOutputStream.write(this.cardList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNext, 3);
        jceOutputStream.write(this.revision, 4);
        if (this.tagGroups != null) {
            jceOutputStream.write(this.tagGroups, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.cardList = (ArrayList) jceInputStream.read(cacheCardList, 1, false);
        this.pageContext = (byte[]) jceInputStream.read(cachePageContext, 2, false);
        this.hasNext = jceInputStream.read(this.hasNext, 3, false);
        this.revision = jceInputStream.read(this.revision, 4, false);
        this.tagGroups = (ArrayList) jceInputStream.read(cacheTagGroups, 5, false);
    }
}
