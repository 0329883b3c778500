/*
 * Carries the reply to a self-update check and maps its 29 fields onto JCE tags 0 to 28, written
 * by writeTo and read back by readFrom in the same ascending tag order. Tags 0, 1 and 3 to 8 are
 * required on read and are written with no null check. Every other tag is optional, and its String
 * and list fields are skipped on write when null. The two static list templates are shared state
 * that only tells the reader the element type.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckSelfUpdateResponse extends JceStruct {
    /**
     * Each template holds one sample ApkDownUrl so the reader can learn the element type of tags
     * 13 and 14. These lists are shared by all instances, so each must keep its single sample
     * element.
     */
    static ArrayList<ApkDownUrl> cacheApkDownUrls = new ArrayList<>();
    static ArrayList<ApkDownUrl> cachePatchDownUrls;
    public int bigUpdate = 0;
    public int popupType = 0;
    public int grayFlag = 0;
    public int ret = 0;
    public int versionCode = 0;
    public String versionName = "";
    public byte updateType = 0;
    public long fileSize = 0;
    public String downloadUrl = "";
    public String md5 = "";
    public String description = "";
    public long publishTime = 0;
    public String title = "";
    public String iconUrl = "";
    public long patchSize = 0;
    public String patchUrl = "";
    public ArrayList<ApkDownUrl> apkDownUrls = null;
    public ArrayList<ApkDownUrl> patchDownUrls = null;
    public byte forceUpdate = 0;
    public long apkId = 0;
    public long appId = 0;
    public String channelId = "";
    /**
     * updateMode starts at 1 rather than 0, and readFrom passes the current value as the default.
     * So a message without tag 19, read into a new instance, leaves it at 1.
     */
    public int updateMode = 1;
    public long diffFileSize = 0;
    public String diffMd5 = "";
    public String packageName = "";
    public int actionFlag = 0;
    public String extraInfo = "";
    public String actionUrl = "";

    static {
        cacheApkDownUrls.add(new ApkDownUrl());
        cachePatchDownUrls = new ArrayList<>();
        cachePatchDownUrls.add(new ApkDownUrl());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags go out in ascending order. Tag 2 sits between two required tags yet is guarded,
        // matching its optional read.
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.versionCode, 1);
        if (this.versionName != null) {
            jceOutputStream.write(this.versionName, 2);
        }
        jceOutputStream.write(this.updateType, 3);
        jceOutputStream.write(this.fileSize, 4);
        // Tags 5 to 7 are Strings written without a null check, unlike the other String fields,
        // matching readFrom, which requires them.
        jceOutputStream.write(this.downloadUrl, 5);
        jceOutputStream.write(this.md5, 6);
        jceOutputStream.write(this.description, 7);
        jceOutputStream.write(this.publishTime, 8);
        if (this.title != null) {
            jceOutputStream.write(this.title, 9);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 10);
        }
        jceOutputStream.write(this.patchSize, 11);
        if (this.patchUrl != null) {
            jceOutputStream.write(this.patchUrl, 12);
        }
        if (this.apkDownUrls != null) {
            jceOutputStream.write(this.apkDownUrls, 13);
        }
        if (this.patchDownUrls != null) {
            jceOutputStream.write(this.patchDownUrls, 14);
        }
        jceOutputStream.write(this.forceUpdate, 15);
        jceOutputStream.write(this.apkId, 16);
        jceOutputStream.write(this.appId, 17);
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 18);
        }
        jceOutputStream.write(this.updateMode, 19);
        jceOutputStream.write(this.diffFileSize, 20);
        if (this.diffMd5 != null) {
            jceOutputStream.write(this.diffMd5, 21);
        }
        if (this.packageName != null) {
            jceOutputStream.write(this.packageName, 22);
        }
        jceOutputStream.write(this.actionFlag, 23);
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 24);
        }
        if (this.actionUrl != null) {
            jceOutputStream.write(this.actionUrl, 25);
        }
        // Tags 26 to 28 are written last although their fields are declared first, because tag
        // numbers, not declaration order, fix the wire position.
        jceOutputStream.write(this.bigUpdate, 26);
        jceOutputStream.write(this.popupType, 27);
        jceOutputStream.write(this.grayFlag, 28);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The required flag is true for tags 0, 1 and 3 to 8, so decoding fails if any of them is
        // missing from the input.
        this.ret = jceInputStream.read(this.ret, 0, true);
        this.versionCode = jceInputStream.read(this.versionCode, 1, true);
        // This optional tag lies between required ones, so a message may omit tag 2 while still
        // carrying tags 1 and 3.
        this.versionName = jceInputStream.readString(2, false);
        this.updateType = jceInputStream.read(this.updateType, 3, true);
        this.fileSize = jceInputStream.read(this.fileSize, 4, true);
        this.downloadUrl = jceInputStream.readString(5, true);
        this.md5 = jceInputStream.readString(6, true);
        this.description = jceInputStream.readString(7, true);
        this.publishTime = jceInputStream.read(this.publishTime, 8, true);
        this.title = jceInputStream.readString(9, false);
        this.iconUrl = jceInputStream.readString(10, false);
        // From tag 9 on every read is optional, so a message that ends at tag 8 still decodes.
        // Primitives then keep their current values, such as 0 for patchSize on a new instance.
        this.patchSize = jceInputStream.read(this.patchSize, 11, false);
        this.patchUrl = jceInputStream.readString(12, false);
        this.apkDownUrls = (ArrayList) jceInputStream.read(cacheApkDownUrls, 13, false);
        this.patchDownUrls = (ArrayList) jceInputStream.read(cachePatchDownUrls, 14, false);
        this.forceUpdate = jceInputStream.read(this.forceUpdate, 15, false);
        this.apkId = jceInputStream.read(this.apkId, 16, false);
        this.appId = jceInputStream.read(this.appId, 17, false);
        this.channelId = jceInputStream.readString(18, false);
        this.updateMode = jceInputStream.read(this.updateMode, 19, false);
        this.diffFileSize = jceInputStream.read(this.diffFileSize, 20, false);
        this.diffMd5 = jceInputStream.readString(21, false);
        this.packageName = jceInputStream.readString(22, false);
        this.actionFlag = jceInputStream.read(this.actionFlag, 23, false);
        this.extraInfo = jceInputStream.readString(24, false);
        this.actionUrl = jceInputStream.readString(25, false);
        this.bigUpdate = jceInputStream.read(this.bigUpdate, 26, false);
        this.popupType = jceInputStream.read(this.popupType, 27, false);
        this.grayFlag = jceInputStream.read(this.grayFlag, 28, false);
    }
}
