/*
 * Holds one page of a card list reply under JCE tags 0 to 5: a return code, a CardItem list, a
 * pageContext byte array, a hasNext byte, a revision and a TagGroup list. It shares its layout
 * with CftGetAppListResponse, but here tags 0 and 1 are required on read and cardList is written
 * with no null check. pageContext and tagGroups stay optional and are omitted on write when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAppListResponse extends JceStruct {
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
        // A one-byte array stands as the byte-array template for tag 2, and only its type matters
        // to the reader.
        cachePageContext = new byte[1];
        cachePageContext[0] = 0;
        cacheTagGroups = new ArrayList<>();
        cacheTagGroups.add(new TagGroup());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.cardList, 1);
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
        this.ret = jceInputStream.read(this.ret, 0, true);
        this.cardList = (ArrayList) jceInputStream.read(cacheCardList, 1, true);
        this.pageContext = (byte[]) jceInputStream.read(cachePageContext, 2, false);
        this.hasNext = jceInputStream.read(this.hasNext, 3, false);
        this.revision = jceInputStream.read(this.revision, 4, false);
        this.tagGroups = (ArrayList) jceInputStream.read(cacheTagGroups, 5, false);
    }
}
