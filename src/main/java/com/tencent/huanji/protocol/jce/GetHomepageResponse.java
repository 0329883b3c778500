/*
 * Carries a homepage response of card and color-card lists with a timestamp, a flag and a display
 * mode, encoded in the JCE tagged format. writeTo and readFrom use tags 0 to 6 in the same
 * ascending order. Only retCode under tag 0 is required when reading. The null checks in writeTo
 * leave tags 1 to 3 out of the output when those references are unset.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetHomepageResponse extends JceStruct {
    static ArrayList<CardItem> defaultCards = new ArrayList<>();
    static byte[] defaultBytes;
    static ArrayList<ColorCardItem> defaultColorCards;
    public int retCode = 0;
    public ArrayList<CardItem> cards = null;
    public ArrayList<ColorCardItem> colorCards = null;
    public byte[] extraData = null;
    public long timestamp = 0;
    public byte flag = 0;
    /**
     * Defaults to 2, so when tag 6 is missing while reading into a new object, displayMode stays 2
     * rather than 0.
     */
    public byte displayMode = 2;

    static {
        CardItem item = new CardItem();
        defaultCards.add(item);
        defaultColorCards = new ArrayList<>();
        ColorCardItem colorItem = new ColorCardItem();
        defaultColorCards.add(colorItem);
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        if (cards != null) {
            stream.write(cards, 1);
        }

        if (colorCards != null) {
            stream.write(colorCards, 2);
        }

        if (extraData != null) {
            stream.write(extraData, 3);
        }

        // Primitive fields have no null case, so they are written every time.
        stream.write(timestamp, 4);
        stream.write(flag, 5);
        stream.write(displayMode, 6);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        cards = (ArrayList) stream.read(defaultCards, 1, false);
        colorCards = (ArrayList) stream.read(defaultColorCards, 2, false);
        extraData = (byte[]) stream.read(defaultBytes, 3, false);
        timestamp = stream.read(timestamp, 4, false);
        flag = stream.read(flag, 5, false);
        displayMode = stream.read(displayMode, 6, false);
    }
}
