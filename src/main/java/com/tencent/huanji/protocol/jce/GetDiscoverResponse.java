/*
 * Carries a discover page reply under JCE tags 0 to 10: a return code, CardItem and Banner lists,
 * a pageContext byte array, a hasNext byte, several revision numbers, a TopBanner and an
 * EntranceTemplate. Only tag 0 is required on read and every other tag is optional. On write, the
 * list, array and struct fields are omitted when null, while the numeric fields are always
 * written. Each nested struct or list tag has a template built in the static block and shared by
 * all instances.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetDiscoverResponse extends JceStruct {
    static ArrayList<CardItem> cacheCardList = new ArrayList<>();
    static ArrayList<Banner> cacheBanners;
    static byte[] cachePageContext;
    static TopBanner cacheTopBanner;
    static EntranceTemplate cacheEntranceTemplate;
    public int ret = 0;
    public ArrayList<CardItem> cardList = null;
    public ArrayList<Banner> banners = null;
    public byte[] pageContext = null;
    public long revision = 0;
    public byte hasNext = 0;
    public long bannerRevision = 0;
    public TopBanner topBanner = null;
    public long topBannerRevision = 0;
    public EntranceTemplate entranceTemplate = null;
    public long entranceRevision = 0;

    static {
        cacheCardList.add(new CardItem());
        cacheBanners = new ArrayList<>();
        cacheBanners.add(new Banner());
        cachePageContext = new byte[1];
        cachePageContext[0] = 0;
        cacheTopBanner = new TopBanner();
        // Creating an EntranceTemplate here also runs that class's static block, which builds the
        // nested row template used when tag 9 is decoded.
        cacheEntranceTemplate = new EntranceTemplate();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
        if (this.cardList != null) {
            jceOutputStream.write(this.cardList, 1);
        }
        if (this.banners != null) {
            jceOutputStream.write(this.banners, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        // revision, hasNext and bannerRevision are primitives that are always written, so a reader
        // sees tags 4 to 6 even when the lists and array before them were omitted.
        jceOutputStream.write(this.revision, 4);
        jceOutputStream.write(this.hasNext, 5);
        jceOutputStream.write(this.bannerRevision, 6);
        if (this.topBanner != null) {
            jceOutputStream.write(this.topBanner, 7);
        }
        jceOutputStream.write(this.topBannerRevision, 8);
        if (this.entranceTemplate != null) {
            jceOutputStream.write(this.entranceTemplate, 9);
        }
        jceOutputStream.write(this.entranceRevision, 10);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only ret is required, so a message holding just tag 0 still decodes, and each numeric
        // field keeps its current value, which is 0 on a new instance.
        this.ret = jceInputStream.read(this.ret, 0, true);
        this.cardList = (ArrayList) jceInputStream.read(cacheCardList, 1, false);
        this.banners = (ArrayList) jceInputStream.read(cacheBanners, 2, false);
        this.pageContext = (byte[]) jceInputStream.read(cachePageContext, 3, false);
        this.revision = jceInputStream.read(this.revision, 4, false);
        this.hasNext = jceInputStream.read(this.hasNext, 5, false);
        this.bannerRevision = jceInputStream.read(this.bannerRevision, 6, false);
        this.topBanner = (TopBanner) jceInputStream.read(cacheTopBanner, 7, false);
        this.topBannerRevision = jceInputStream.read(this.topBannerRevision, 8, false);
        this.entranceTemplate = (EntranceTemplate) jceInputStream.read(cacheEntranceTemplate, 9, false);
        this.entranceRevision = jceInputStream.read(this.entranceRevision, 10, false);
    }
}
