/*
 * Carries a category reply under JCE tags 0 to 5: a return code, a required list of AppCategory
 * entries, a revision number and three optional lists, two of ColorCardItem and one more of
 * AppCategory. Tags 0 and 1 are required on read and written without a null check, while tags 3 to
 * 5 are skipped on write when null. Each list tag has its own one-element template, built once in
 * the static block and shared by all instances.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAppCategoryResponse extends JceStruct {
    /**
     * Tags 1 and 4 both hold AppCategory but use separate templates, and likewise tags 3 and 5;
     * each read passes its own template.
     */
    static ArrayList<AppCategory> cacheCategories = new ArrayList<>();
    static ArrayList<ColorCardItem> cacheColorCards;
    static ArrayList<AppCategory> cacheExtraCategories;
    static ArrayList<ColorCardItem> cacheExtraColorCards;
    public int ret = 0;
    public ArrayList<AppCategory> categories = null;
    public long revision = 0;
    public ArrayList<ColorCardItem> colorCards = null;
    public ArrayList<AppCategory> extraCategories = null;
    public ArrayList<ColorCardItem> extraColorCards = null;

    static {
        cacheCategories.add(new AppCategory());
        cacheColorCards = new ArrayList<>();
        cacheColorCards.add(new ColorCardItem());
        cacheExtraCategories = new ArrayList<>();
        cacheExtraCategories.add(new AppCategory());
        cacheExtraColorCards = new ArrayList<>();
        cacheExtraColorCards.add(new ColorCardItem());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.categories, 1);
        jceOutputStream.write(this.revision, 2);
        if (this.colorCards != null) {
            jceOutputStream.write(this.colorCards, 3);
        }
        if (this.extraCategories != null) {
            jceOutputStream.write(this.extraCategories, 4);
        }
        if (this.extraColorCards != null) {
            jceOutputStream.write(this.extraColorCards, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ret = jceInputStream.read(this.ret, 0, true);
        this.categories = (ArrayList) jceInputStream.read(cacheCategories, 1, true);
        // revision is written unconditionally but read as optional, so a message without tag 2
        // leaves the current value, which is 0 on a new instance.
        this.revision = jceInputStream.read(this.revision, 2, false);
        this.colorCards = (ArrayList) jceInputStream.read(cacheColorCards, 3, false);
        this.extraCategories = (ArrayList) jceInputStream.read(cacheExtraCategories, 4, false);
        this.extraColorCards = (ArrayList) jceInputStream.read(cacheExtraColorCards, 5, false);
    }
}
