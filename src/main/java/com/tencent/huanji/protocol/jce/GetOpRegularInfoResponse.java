/*
 * Pairs a result code with a list of regular-info entries and serializes them in the JCE tagged
 * format under tags 0 and 1, and both are required when read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetOpRegularInfoResponse extends JceStruct {
    /**
     * One-element prototype that lets the decoder build the right element type for tag 1.
     */
    static ArrayList<OpRegularInfo> defaultRegularInfos = new ArrayList<>();
    public int retCode = 0;
    public ArrayList<OpRegularInfo> regularInfos = null;

    static {
        OpRegularInfo info = new OpRegularInfo();
        defaultRegularInfos.add(info);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        stream.write(regularInfos, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        // Because the flag is true, a stream without tag 1 makes this read throw.
        regularInfos = (ArrayList) stream.read(defaultRegularInfos, 1, true);
    }
}
