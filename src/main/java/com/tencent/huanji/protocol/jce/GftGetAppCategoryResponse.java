/*
 * Carries an app-category response in the JCE tagged format under tags 0 to 5: a result code, a
 * category list, a timestamp, a color-card list and extra category and color-card lists. Tags 0
 * and 1 are required on read and the rest are optional. The three trailing lists are written only
 * when non-null. Each list field has its own static one-element prototype that readFrom passes as
 * a type hint.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GftGetAppCategoryResponse extends JceStruct {
    /**
     * Two prototype lists share the AppCategory type and two share ColorCardItem, but each field
     * is decoded with its own list.
     */
    static ArrayList<AppCategory> defaultCategories = new ArrayList<>();
    static ArrayList<ColorCardItem> defaultColorCards;
    static ArrayList<AppCategory> defaultExtraCategories;
    static ArrayList<ColorCardItem> defaultExtraColorCards;
    public int retCode = 0;
    public ArrayList<AppCategory> categories = null;
    public long timestamp = 0;
    public ArrayList<ColorCardItem> colorCards = null;
    public ArrayList<AppCategory> extraCategories = null;
    public ArrayList<ColorCardItem> extraColorCards = null;

    static {
        AppCategory category = new AppCategory();
        defaultCategories.add(category);
        defaultColorCards = new ArrayList<>();
        ColorCardItem colorItem = new ColorCardItem();
        defaultColorCards.add(colorItem);
        defaultExtraCategories = new ArrayList<>();
        AppCategory extraCategory = new AppCategory();
        defaultExtraCategories.add(extraCategory);
        defaultExtraColorCards = new ArrayList<>();
        ColorCardItem extraColorItem = new ColorCardItem();
        defaultExtraColorCards.add(extraColorItem);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        // Categories are written without a null check because readFrom requires tag 1.
        stream.write(categories, 1);
        stream.write(timestamp, 2);
        // Each guard omits its tag when the list is null, matching the optional reads for tags 3
        // to 5.
        if (colorCards != null) {
            stream.write(colorCards, 3);
        }

        if (extraCategories != null) {
            stream.write(extraCategories, 4);
        }

        if (extraColorCards != null) {
            stream.write(extraColorCards, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        categories = (ArrayList) stream.read(defaultCategories, 1, true);
        // An absent tag 2 leaves timestamp at its current value.
        timestamp = stream.read(timestamp, 2, false);
        colorCards = (ArrayList) stream.read(defaultColorCards, 3, false);
        extraCategories = (ArrayList) stream.read(defaultExtraCategories, 4, false);
        extraColorCards = (ArrayList) stream.read(defaultExtraColorCards, 5, false);
    }
}
