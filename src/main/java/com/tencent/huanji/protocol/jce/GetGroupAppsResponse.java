/*
 * Holds a response made of a result code and a list of app groups, and converts it to and from the
 * JCE tagged binary format. writeTo emits fields under tags 0 to 6, and readFrom reads the same
 * tags in the same ascending order. Only tags 0 and 1 are required on read. The static defaults
 * tell readFrom which element or array type each tag holds.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetGroupAppsResponse extends JceStruct {
    /**
     * This one placeholder element is a prototype that tells the decoder what element type tag 1
     * holds, which an empty list could not convey.
     */
    static ArrayList<AppGroup> defaultAppGroups = new ArrayList<>();
    static byte[] defaultBytes;
    static ArrayList<Long> defaultIds;
    public int retCode = 0;
    public ArrayList<AppGroup> appGroups = null;
    public long timestamp = 0;
    public byte[] extraData = null;
    public byte flag = 0;
    public ArrayList<Long> ids = null;
    public int total = 0;

    static {
        AppGroup group = new AppGroup();
        defaultAppGroups.add(group);
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
        defaultIds = new ArrayList<>();
        defaultIds.add(0L);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        stream.write(appGroups, 1);
        stream.write(timestamp, 2);
        // A null value skips tag 3 entirely, so a reader sees it as absent rather than empty.
        if (extraData != null) {
            stream.write(extraData, 3);
        }

        stream.write(flag, 4);
        if (ids != null) {
            stream.write(ids, 5);
        }

        stream.write(total, 6);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        appGroups = (ArrayList) stream.read(defaultAppGroups, 1, true);
        // For an optional primitive, the current field value is the fallback, so a missing tag 2
        // leaves timestamp as it was (0 on a fresh object).
        timestamp = stream.read(timestamp, 2, false);
        extraData = (byte[]) stream.read(defaultBytes, 3, false);
        flag = stream.read(flag, 4, false);
        ids = (ArrayList) stream.read(defaultIds, 5, false);
        total = stream.read(total, 6, false);
    }
}
