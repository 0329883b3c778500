/*
 * Bundles an app's main record with its package list and optional extras: extension info, config
 * entries and two byte blobs. Tags 0 and 1 (AppInfo and the ApkInfo list) are required on read and
 * written without null checks. Tags 2 to 5 are optional and skipped on write when null. Nested
 * structs decode through class-level prototypes, so reading this type also drives AppInfo,
 * ApkInfo, AppDetailEx and AppExCfg decoding.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AppDetail extends JceStruct {
    /**
     * Shared decoding templates. The two prototype lists get one element each in the static block
     * so the list reader knows to build ApkInfo and AppExCfg items, and the one-byte arrays mark
     * tags 4 and 5 as byte arrays.
     */
    static AppInfo cache_appInfo = new AppInfo();
    static AppDetailEx cache_appDetailEx;
    static byte[] cache_extraData;
    static ArrayList<ApkInfo> cache_apkInfos = new ArrayList<>();
    static ArrayList<AppExCfg> cache_exCfgs = new ArrayList<>();
    static byte[] cache_rawData = new byte[]{(byte) 0};
    public AppInfo appInfo = null;
    public ArrayList<ApkInfo> apkInfos = null;
    public AppDetailEx appDetailEx = null;
    public ArrayList<AppExCfg> exCfgs = null;
    public byte[] rawData = null;
    public byte[] extraData = null;

    static {
        // Creating the dummy ApkInfo here runs ApkInfo's own static setup, so its prototypes are
        // ready before any AppDetail is read.
        cache_apkInfos.add(new ApkInfo());
        cache_appDetailEx = new AppDetailEx();
        cache_exCfgs.add(new AppExCfg());
        cache_extraData = new byte[]{(byte) 0};
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // appInfo and apkInfos are required; a payload missing tag 0 or 1 fails to decode.
        this.appInfo = (AppInfo) jceInputStream.read(cache_appInfo, 0, true);
        this.apkInfos = (ArrayList) jceInputStream.read(cache_apkInfos, 1, true);
        this.appDetailEx = (AppDetailEx) jceInputStream.read(cache_appDetailEx, 2, false);
        this.exCfgs = (ArrayList) jceInputStream.read(cache_exCfgs, 3, false);
        this.rawData = (byte[]) jceInputStream.read(cache_rawData, 4, false);
        this.extraData = (byte[]) jceInputStream.read(cache_extraData, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 and 1 are written unconditionally to match their required reads, so both must be
        // set before serializing.
        jceOutputStream.write(this.appInfo, 0);
        jceOutputStream.write(this.apkInfos, 1);
        if (this.appDetailEx != null) {
            jceOutputStream.write(this.appDetailEx, 2);
        }
        if (this.exCfgs != null) {
            jceOutputStream.write(this.exCfgs, 3);
        }
        if (this.rawData != null) {
            jceOutputStream.write(this.rawData, 4);
        }
        if (this.extraData != null) {
            jceOutputStream.write(this.extraData, 5);
        }
    }
}
