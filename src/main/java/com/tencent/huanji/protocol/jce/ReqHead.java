package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Head of every Request: ids, the device and client description, times and the network. A
 * defaultIpMap of 1 marks a package that carries the AuthRequest.
 */
public final class ReqHead extends JceStruct {
    static Terminal cacheTerminal = new Terminal();
    static Net cacheNet = new Net();
    static ArrayList<ReqHeadExternal> cacheExternals = new ArrayList<ReqHeadExternal>();
    public int requestId = 0;
    public int cmdId = 0;
    public byte flag = 0;
    public String qua = "";
    public Terminal terminal = null;
    public int clientVersion = 0;
    public String osVersion = "";
    public int channel = 0;
    public String resolution = "";
    public String model = "";
    public String brand = "";
    public String language = "";
    public int sdkVersion = 0;
    public String romVersion = "";
    public long serverTimestamp = 0;
    public long timestamp = 0;
    public String beaconId = "";
    public String requestChannel = "";
    public ArrayList<ReqHeadExternal> externals = null;
    public Net net = null;
    public byte defaultIpMap = 0;

    static {
        cacheExternals.add(new ReqHeadExternal());
    }

    public void writeTo(JceOutputStream out) {
        out.write(this.requestId, 0);
        out.write(this.cmdId, 1);
        out.write(this.flag, 2);
        if (this.qua != null) out.write(this.qua, 3);
        if (this.terminal != null) out.write(this.terminal, 4);
        out.write(this.clientVersion, 5);
        if (this.osVersion != null) out.write(this.osVersion, 6);
        out.write(this.channel, 7);
        if (this.resolution != null) out.write(this.resolution, 8);
        if (this.model != null) out.write(this.model, 9);
        if (this.brand != null) out.write(this.brand, 10);
        if (this.language != null) out.write(this.language, 11);
        out.write(this.sdkVersion, 12);
        if (this.romVersion != null) out.write(this.romVersion, 13);
        out.write(this.serverTimestamp, 14);
        out.write(this.timestamp, 15);
        if (this.beaconId != null) out.write(this.beaconId, 16);
        if (this.requestChannel != null) out.write(this.requestChannel, 17);
        if (this.externals != null) out.write(this.externals, 18);
        if (this.net != null) out.write(this.net, 19);
        out.write(this.defaultIpMap, 20);
    }

    public void readFrom(JceInputStream in) {
        this.requestId = in.read(this.requestId, 0, true);
        this.cmdId = in.read(this.cmdId, 1, true);
        this.flag = in.read(this.flag, 2, false);
        this.qua = in.readString(3, false);
        this.terminal = (Terminal) in.read(cacheTerminal, 4, false);
        this.clientVersion = in.read(this.clientVersion, 5, false);
        this.osVersion = in.readString(6, false);
        this.channel = in.read(this.channel, 7, false);
        this.resolution = in.readString(8, false);
        this.model = in.readString(9, false);
        this.brand = in.readString(10, false);
        this.language = in.readString(11, false);
        this.sdkVersion = in.read(this.sdkVersion, 12, false);
        this.romVersion = in.readString(13, false);
        this.serverTimestamp = in.read(this.serverTimestamp, 14, false);
        this.timestamp = in.read(this.timestamp, 15, false);
        this.beaconId = in.readString(16, false);
        this.requestChannel = in.readString(17, false);
        this.externals = (ArrayList<ReqHeadExternal>) in.read((Object) cacheExternals, 18, false);
        this.net = (Net) in.read(cacheNet, 19, false);
        this.defaultIpMap = in.read(this.defaultIpMap, 20, false);
    }
}
