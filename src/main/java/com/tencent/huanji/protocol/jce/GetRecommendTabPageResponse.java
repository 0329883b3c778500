/*
 * Carries a recommend-tab page with card, color-card and wrapper lists, extra bytes, a timestamp
 * and a flag in the JCE tagged format under tags 0 to 6. Only the result code is required on read.
 * Each reference field is written only when non-null, so an unset list or array is absent from the
 * output rather than encoded. readFrom takes the static prototypes to know which types to decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetRecommendTabPageResponse extends JceStruct {
    static ArrayList<CardItem> defaultCards = new ArrayList<>();
    static ArrayList<ColorCardItem> defaultColorCards;
    static byte[] defaultBytes;
    static ArrayList<CardItemWrapper> defaultWrappers;
    public int retCode = 0;
    public ArrayList<CardItem> cards = null;
    public ArrayList<ColorCardItem> colorCards = null;
    public byte[] extraData = null;
    public long timestamp = 0;
    public byte flag = 0;
    public ArrayList<CardItemWrapper> wrappers = null;

    static {
        CardItem item = new CardItem();
        defaultCards.add(item);
        defaultColorCards = new ArrayList<>();
        ColorCardItem colorItem = new ColorCardItem();
        defaultColorCards.add(colorItem);
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
        defaultWrappers = new ArrayList<>();
        CardItemWrapper wrapper = new CardItemWrapper();
        defaultWrappers.add(wrapper);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        // Each null guard drops its tag, which readFrom tolerates because tags 1 to 3 and 6 are
        // optional.
        if (cards != null) {
            stream.write(cards, 1);
        }

        if (colorCards != null) {
            stream.write(colorCards, 2);
        }

        if (extraData != null) {
            stream.write(extraData, 3);
        }

        stream.write(timestamp, 4);
        stream.write(flag, 5);
        if (wrappers != null) {
            stream.write(wrappers, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        cards = (ArrayList) stream.read(defaultCards, 1, false);
        colorCards = (ArrayList) stream.read(defaultColorCards, 2, false);
        extraData = (byte[]) stream.read(defaultBytes, 3, false);
        timestamp = stream.read(timestamp, 4, false);
        flag = stream.read(flag, 5, false);
        // Tag 6 is the last field; both methods must use matching, ascending tag numbers for the
        // stream to decode.
        wrappers = (ArrayList) stream.read(defaultWrappers, 6, false);
    }
}
