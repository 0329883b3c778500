/*
 * Describes one app listing, covering identity, version, size, ratings, download URLs, SDK bounds,
 * tags, channel data and an action link, encoded in JCE. writeTo and readFrom use the same tag
 * numbers, which run from 0 to 44 with gaps: tag 15 and tags 29 to 36 are unused, so updateTime
 * sits at 16 and channel at 37. Eight tags are required on read (0, 1, 2, 8, 9, 10, 11 and 12),
 * and the rest are optional. Static templates built at class load give the reader the types of the
 * two ratings, the URL list elements and the action link.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SimpleAppInfo extends JceStruct {
    /**
     * Two separate RatingInfo templates are kept, one for tag 10 and one for tag 11.
     */
    static RatingInfo defaultRating = new RatingInfo();
    static RatingInfo defaultVersionRating = new RatingInfo();
    /**
     * Holds one ApkDownUrl after the static block runs, so the reader can decode the elements of
     * tag 17.
     */
    static ArrayList<ApkDownUrl> defaultApkDownUrls = new ArrayList<>();
    /**
     * Assigned in the static block rather than at declaration; it serves as the template for tag
     * 43.
     */
    static ActionUrl defaultActionUrl;
    public long id = 0;
    public String name = "";
    public String packageName = "";
    public long apkId = 0;
    public String iconUrl = "";
    public String signature = "";
    public String versionName = "";
    public int versionCode = 0;
    public long fileSize = 0;
    public long downloadCount = 0;
    public RatingInfo rating = null;
    public RatingInfo versionRating = null;
    public long publishTime = 0;
    public int categoryId = 0;
    public int flag = 0;
    public long updateTime = 0;
    public ArrayList<ApkDownUrl> apkDownUrls = null;
    public byte appType = 0;
    public String channelId = "";
    public int minSdk = 0;
    public int maxSdk = 0;
    public int grade = 0;
    public int state = 0;
    public String description = "";
    public String recommendText = "";
    public int tagType = 0;
    public String tagName = "";
    public byte source = 0;
    public String channel = "";
    public String extraInfo = "";
    public String reportInfo = "";
    public int priority = 0;
    public String detailUrl = "";
    public String recommendId = "";
    public ActionUrl actionUrl = null;
    public int actionFlag = 0;

    static {
        ApkDownUrl apkDownUrl = new ApkDownUrl();
        defaultApkDownUrls.add(apkDownUrl);
        defaultActionUrl = new ActionUrl();
    }

    /**
     * Values required on read, including name, packageName and both ratings, are written without a
     * null check. Optional strings, the URL list and actionUrl are skipped when null, so their
     * tags do not appear. apkId at tag 3 is always written, although the reader treats it as
     * optional.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.name, 1);
        jceOutputStream.write(this.packageName, 2);
        jceOutputStream.write(this.apkId, 3);
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 4);
        }
        if (this.signature != null) {
            jceOutputStream.write(this.signature, 5);
        }
        if (this.versionName != null) {
            jceOutputStream.write(this.versionName, 6);
        }
        jceOutputStream.write(this.versionCode, 7);
        jceOutputStream.write(this.fileSize, 8);
        jceOutputStream.write(this.downloadCount, 9);
        jceOutputStream.write(this.rating, 10);
        jceOutputStream.write(this.versionRating, 11);
        jceOutputStream.write(this.publishTime, 12);
        jceOutputStream.write(this.categoryId, 13);
        jceOutputStream.write(this.flag, 14);
        // Tag 15 is skipped; updateTime is tag 16 on both sides.
        jceOutputStream.write(this.updateTime, 16);
        if (this.apkDownUrls != null) {
            jceOutputStream.write(this.apkDownUrls, 17);
        }
        jceOutputStream.write(this.appType, 18);
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 19);
        }
        jceOutputStream.write(this.minSdk, 20);
        jceOutputStream.write(this.maxSdk, 21);
        jceOutputStream.write(this.grade, 22);
        jceOutputStream.write(this.state, 23);
        if (this.description != null) {
            jceOutputStream.write(this.description, 24);
        }
        if (this.recommendText != null) {
            jceOutputStream.write(this.recommendText, 25);
        }
        jceOutputStream.write(this.tagType, 26);
        if (this.tagName != null) {
            jceOutputStream.write(this.tagName, 27);
        }
        jceOutputStream.write(this.source, 28);
        // Tags 29 to 36 are not used; numbering resumes with channel at 37.
        if (this.channel != null) {
            jceOutputStream.write(this.channel, 37);
        }
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 38);
        }
        if (this.reportInfo != null) {
            jceOutputStream.write(this.reportInfo, 39);
        }
        jceOutputStream.write(this.priority, 40);
        if (this.detailUrl != null) {
            jceOutputStream.write(this.detailUrl, 41);
        }
        if (this.recommendId != null) {
            jceOutputStream.write(this.recommendId, 42);
        }
        if (this.actionUrl != null) {
            jceOutputStream.write(this.actionUrl, 43);
        }
        jceOutputStream.write(this.actionFlag, 44);
    }

    /**
     * Tags are read in the same ascending order they are written. Required and optional tags are
     * interleaved: 0 to 2 are required, 3 to 7 optional, 8 to 12 required again and everything
     * after optional. Any change must keep these flags in step with what writeTo always emits.
     * Primitive reads pass the current value as the fallback, so on a new object a missing tag 40
     * leaves priority at 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.read(this.id, 0, true);
        this.name = jceInputStream.readString(1, true);
        this.packageName = jceInputStream.readString(2, true);
        this.apkId = jceInputStream.read(this.apkId, 3, false);
        this.iconUrl = jceInputStream.readString(4, false);
        this.signature = jceInputStream.readString(5, false);
        this.versionName = jceInputStream.readString(6, false);
        this.versionCode = jceInputStream.read(this.versionCode, 7, false);
        this.fileSize = jceInputStream.read(this.fileSize, 8, true);
        this.downloadCount = jceInputStream.read(this.downloadCount, 9, true);
        this.rating = (RatingInfo) jceInputStream.read((JceStruct) defaultRating, 10, true);
        this.versionRating = (RatingInfo) jceInputStream.read((JceStruct) defaultVersionRating, 11, true);
        this.publishTime = jceInputStream.read(this.publishTime, 12, true);
        this.categoryId = jceInputStream.read(this.categoryId, 13, false);
        this.flag = jceInputStream.read(this.flag, 14, false);
        this.updateTime = jceInputStream.read(this.updateTime, 16, false);
        this.apkDownUrls = (ArrayList) jceInputStream.read((Object) defaultApkDownUrls, 17, false);
        this.appType = jceInputStream.read(this.appType, 18, false);
        this.channelId = jceInputStream.readString(19, false);
        this.minSdk = jceInputStream.read(this.minSdk, 20, false);
        this.maxSdk = jceInputStream.read(this.maxSdk, 21, false);
        this.grade = jceInputStream.read(this.grade, 22, false);
        this.state = jceInputStream.read(this.state, 23, false);
        this.description = jceInputStream.readString(24, false);
        this.recommendText = jceInputStream.readString(25, false);
        this.tagType = jceInputStream.read(this.tagType, 26, false);
        this.tagName = jceInputStream.readString(27, false);
        this.source = jceInputStream.read(this.source, 28, false);
        this.channel = jceInputStream.readString(37, false);
        this.extraInfo = jceInputStream.readString(38, false);
        this.reportInfo = jceInputStream.readString(39, false);
        this.priority = jceInputStream.read(this.priority, 40, false);
        this.detailUrl = jceInputStream.readString(41, false);
        this.recommendId = jceInputStream.readString(42, false);
        this.actionUrl = (ActionUrl) jceInputStream.read((JceStruct) defaultActionUrl, 43, false);
        this.actionFlag = jceInputStream.read(this.actionFlag, 44, false);
    }
}
