/*
 * Carries a pre-experience list response, made of three text fields, an app list and optional
 * extra bytes and flag, in the JCE tagged format under tags 0 to 6. Tags 0 to 4 are required on
 * read and tags 5 and 6 are optional. writeTo emits them in the same ascending order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPreExperienceListResponse extends JceStruct {
    static ArrayList<CGoodNewAppClientData> defaultExperienceData = new ArrayList<>();
    /**
     * One-byte array passed to readFrom so the decoder reads tag 5 as a byte array.
     */
    static byte[] defaultBytes;
    public int retCode = 0;
    public String title = "";
    public String subtitle = "";
    public String summary = "";
    public ArrayList<CGoodNewAppClientData> apps = null;
    public byte[] extraData = null;
    public byte flag = 0;

    static {
        CGoodNewAppClientData data = new CGoodNewAppClientData();
        defaultExperienceData.add(data);
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        stream.write(title, 1);
        stream.write(subtitle, 2);
        stream.write(summary, 3);
        stream.write(apps, 4);
        // Null extra data leaves tag 5 out, which readFrom accepts because the tag is optional.
        if (extraData != null) {
            stream.write(extraData, 5);
        }

        stream.write(flag, 6);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        title = stream.readString(1, true);
        subtitle = stream.readString(2, true);
        summary = stream.readString(3, true);
        apps = (ArrayList) stream.read(defaultExperienceData, 4, true);
        extraData = (byte[]) stream.read(defaultBytes, 5, false);
        // A missing tag 6 leaves flag at its current value (0 on a fresh object).
        flag = stream.read(flag, 6, false);
    }
}
