/*
 * Serializes a hottest-app list response in the JCE tagged format under tags 0 to 5: card and
 * color-card lists, extra bytes, a timestamp and a flag. Every field is written without a null
 * check, and readFrom marks each one as required, so all six tags must be present for a read to
 * succeed.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetTheHottestAppListResponse extends JceStruct {
    static ArrayList<CardItem> defaultCards = new ArrayList<>();
    static ArrayList<ColorCardItem> defaultColorCards;
    /**
     * One-byte array handed to readFrom so tag 3 decodes as a byte array.
     */
    static byte[] defaultBytes;
    public int retCode = 0;
    public ArrayList<CardItem> cards = null;
    public ArrayList<ColorCardItem> colorCards = null;
    public byte[] extraData = null;
    public long timestamp = 0;
    public byte flag = 0;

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
        stream.write(cards, 1);
        stream.write(colorCards, 2);
        stream.write(extraData, 3);
        stream.write(timestamp, 4);
        stream.write(flag, 5);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        cards = (ArrayList) stream.read(defaultCards, 1, true);
        colorCards = (ArrayList) stream.read(defaultColorCards, 2, true);
        // Unlike the similar responses, extra data is required here, so a stream without tag 3
        // makes the read throw.
        extraData = (byte[]) stream.read(defaultBytes, 3, true);
        timestamp = stream.read(timestamp, 4, true);
        flag = stream.read(flag, 5, true);
    }
}
