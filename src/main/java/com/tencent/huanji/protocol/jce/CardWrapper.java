package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CardWrapper extends JceStruct {

    static SmartCardCommon cache_commonCard;
    /**
     * The one-element list gives the reader the AppWrapper element type for tag 2. The one-byte
     * array marks tag 3 as a byte array.
     */
    static ArrayList<AppWrapper> cache_appWrappers;
    static byte[] cache_payload;

    static {
        cache_commonCard = new SmartCardCommon();
        cache_appWrappers = new ArrayList<AppWrapper>();
        cache_appWrappers.add(new AppWrapper());
        cache_payload = (new byte[]{0});
    }

    public int wrapperType = 0;

    public SmartCardCommon commonCard = null;

    public ArrayList<AppWrapper> appWrappers = null;

    public byte[] payload = null;

    public CardWrapper() {
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(wrapperType, 0);
        // Skipping null parts keeps their tags absent from the stream, which the optional reads
        // accept.
        if (commonCard != null) {
            jceoutputstream.write(commonCard, 1);
        }
        if (appWrappers != null) {
            jceoutputstream.write(appWrappers, 2);
        }
        if (payload != null) {
            jceoutputstream.write(payload, 3);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        // If tag 0 is absent, wrapperType keeps its current value, 0 on a new object. Missing
        // parts at tags 1 to 3 come back null.
        wrapperType = jceinputstream.read(wrapperType, 0, false);
        commonCard = (SmartCardCommon) jceinputstream.read(cache_commonCard, 1, false);
        appWrappers = (ArrayList<AppWrapper>) jceinputstream.read(cache_appWrappers, 2, false);
        payload = (byte[]) jceinputstream.read(cache_payload, 3, false);
    }
}
