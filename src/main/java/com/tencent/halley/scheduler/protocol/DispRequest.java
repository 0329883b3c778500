/*
 * Carries the request fields in tags 0 to 9: readFrom fills them in tag order, and writeTo emits
 * them under the same tags. appId, userId and ipList (tags 0 to 2) are required on read and always
 * written; the rest are optional on read, and writeTo skips any of the optional string or map
 * fields that is null. The ten-argument constructor sets every field directly for building a
 * request to write, while the no-argument one keeps the field initializers for use with readFrom.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.wup.JceInputStream2;
import com.tencent.halley.scheduler.wup.JceOutputStream2;
import com.tencent.halley.scheduler.wup.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DispRequest extends JceStruct {
    public String appId = "";
    public String userId = "";
    public ArrayList<String> ipList = null;
    public String platform = "";
    public String channel = "";
    public int osType = 0;
    public int sdkVersion = 0;
    public int networkType = 0;
    public String deviceId = "";
    public Map<String, String> extras = null;

    public DispRequest() {
    }

    /**
     * Stores the given references as they are, so a null platform, channel, deviceId or extras
     * passed here makes writeTo skip that tag, while a null appId, userId or ipList reaches the
     * unconditional writes for tags 0 to 2.
     */
    public DispRequest(String appId, String userId, ArrayList<String> ipList, String platform, String channel, int osType, int sdkVersion, int networkType, String deviceId, Map<String, String> extras) {
        this.appId = appId;
        this.userId = userId;
        this.ipList = ipList;
        this.platform = platform;
        this.channel = channel;
        this.osType = osType;
        this.sdkVersion = sdkVersion;
        this.networkType = networkType;
        this.deviceId = deviceId;
        this.extras = extras;
    }

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream) {
        this.appId = jceInputStream.readString(0, true);
        this.userId = jceInputStream.readString(1, true);
        // The string-list prototype for tag 2 is built once and shared by all later reads.
        if (defaultIpList == null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("");
            defaultIpList = list;
        }
        this.ipList = (ArrayList) jceInputStream.read((Object) defaultIpList, 2, true);
        this.platform = jceInputStream.readString(3, false);
        this.channel = jceInputStream.readString(4, false);
        this.osType = jceInputStream.read(this.osType, 5, false);
        this.sdkVersion = jceInputStream.read(this.sdkVersion, 6, false);
        this.networkType = jceInputStream.read(this.networkType, 7, false);
        this.deviceId = jceInputStream.readString(8, false);
        // defaultHeaders plays the same role for the optional string map in tag 9.
        if (defaultHeaders == null) {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            defaultHeaders = map;
        }
        this.extras = (Map) jceInputStream.read((Object) defaultHeaders, 9, false);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.write(this.appId, 0);
        jceOutputStream.write(this.userId, 1);
        jceOutputStream.write(this.ipList, 2);
        if (this.platform != null) {
            jceOutputStream.write(this.platform, 3);
        }
        if (this.channel != null) {
            jceOutputStream.write(this.channel, 4);
        }
        jceOutputStream.write(this.osType, 5);
        jceOutputStream.write(this.sdkVersion, 6);
        jceOutputStream.write(this.networkType, 7);
        if (this.deviceId != null) {
            jceOutputStream.write(this.deviceId, 8);
        }
        if (this.extras != null) {
            jceOutputStream.write(this.extras, 9);
        }
    }

    static volatile ArrayList<String> defaultIpList;
    static volatile Map<String, String> defaultHeaders;
}
