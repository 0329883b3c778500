/*
 * Pairs a result code with a list of smart-card wrappers under JCE tags 0 and 1, both required on
 * read. The wire layout is the same as GetNewSmartCardsResponse.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSmartCardsResponse extends JceStruct {
    /**
     * One-element prototype that fixes the element type read from tag 1.
     */
    static ArrayList<SmartCardWrapper> defaultSmartCards = new ArrayList<>();
    public int retCode = 0;
    public ArrayList<SmartCardWrapper> smartCards = null;

    static {
        SmartCardWrapper wrapper = new SmartCardWrapper();
        defaultSmartCards.add(wrapper);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        stream.write(smartCards, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        // Throws if tag 1 is missing, since the flag is true.
        smartCards = (ArrayList) stream.read(defaultSmartCards, 1, true);
    }
}
