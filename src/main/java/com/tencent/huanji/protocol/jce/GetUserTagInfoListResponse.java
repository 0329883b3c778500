/*
 * Encodes a user tag-info list in the JCE tagged format under tags 0, 1 and 2: a required result
 * code, an optional list of tag-info entries and an optional total.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserTagInfoListResponse extends JceStruct {
    /**
     * Single prototype element that tells the decoder which type tag 1 holds.
     */
    static ArrayList<AppTagInfo> defaultTagInfos = new ArrayList<>();
    public int retCode = 0;
    public ArrayList<AppTagInfo> tagInfos = null;
    public int total = 0;

    static {
        AppTagInfo info = new AppTagInfo();
        defaultTagInfos.add(info);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        // Null skips tag 1, which readFrom accepts as optional.
        if (tagInfos != null) {
            stream.write(tagInfos, 1);
        }

        stream.write(total, 2);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        tagInfos = (ArrayList) stream.read(defaultTagInfos, 1, false);
        total = stream.read(total, 2, false);
    }
}
