/*
 * Encodes and decodes a result code, a list of manage-info entries and a timestamp in the JCE
 * tagged format under tags 0, 1 and 2. Only the result code is required on read, and the list is
 * written only when it is non-null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetManageInfoListResponse extends JceStruct {
    /**
     * Single-element prototype that tells readFrom which element type tag 1 holds.
     */
    static ArrayList<MAManageInfo> defaultManageInfos = new ArrayList<>();
    public int retCode = 0;
    public ArrayList<MAManageInfo> manageInfos = null;
    public long timestamp = 0;

    static {
        MAManageInfo info = new MAManageInfo();
        defaultManageInfos.add(info);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        if (manageInfos != null) {
            stream.write(manageInfos, 1);
        }

        stream.write(timestamp, 2);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        manageInfos = (ArrayList) stream.read(defaultManageInfos, 1, false);
        // If tag 2 is absent, timestamp keeps its current value.
        timestamp = stream.read(timestamp, 2, false);
    }
}
