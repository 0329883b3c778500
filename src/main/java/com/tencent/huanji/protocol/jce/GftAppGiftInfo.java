/*
 * Holds a list of app gifts and a message, serialized in the JCE tagged format under tags 0 and 1.
 * It has no result code, so the gift list sits at tag 0, and both fields are required on read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GftAppGiftInfo extends JceStruct {
    /**
     * Prototype list whose one element names the type for tag 0.
     */
    static ArrayList<OneAppGift> defaultGifts = new ArrayList<>();
    public ArrayList<OneAppGift> gifts = null;
    public String message = "";

    static {
        OneAppGift gift = new OneAppGift();
        defaultGifts.add(gift);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(gifts, 0);
        stream.write(message, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        gifts = (ArrayList) stream.read(defaultGifts, 0, true);
        // readString needs only the tag and the required flag.
        message = stream.readString(1, true);
    }
}
