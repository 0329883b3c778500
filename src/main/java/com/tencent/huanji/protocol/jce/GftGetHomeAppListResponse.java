/*
 * Serializes a home app-list response in the JCE tagged format under tags 0, 1 and 2: a result
 * code, a count and a list of card-info entries. All three are written unconditionally and are
 * required when read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GftGetHomeAppListResponse extends JceStruct {
    /**
     * One-element prototype that tells the decoder the element type of tag 2.
     */
    static ArrayList<CardsInfo> defaultCardsInfos = new ArrayList<>();
    public int retCode = 0;
    public int count = 0;
    public ArrayList<CardsInfo> cardsInfos = null;

    static {
        CardsInfo info = new CardsInfo();
        defaultCardsInfos.add(info);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        stream.write(count, 1);
        stream.write(cardsInfos, 2);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        count = stream.read(count, 1, true);
        // Throws if tag 2 is missing, since the list is required.
        cardsInfos = (ArrayList) stream.read(defaultCardsInfos, 2, true);
    }
}
