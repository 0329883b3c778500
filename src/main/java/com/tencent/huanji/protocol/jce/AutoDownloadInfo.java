/*
 * Describes one app's download details as a JCE struct of twenty-eight fields on tags 0 to 27,
 * with writeTo and readFrom walking the same tags in order. Tags 0 to 5 are written
 * unconditionally and required on read. From tag 6 onward every tag is optional, and each
 * reference field among them is written only when non-null. Static templates created when the
 * class loads cover the URL list, the byte array and three nested structs, and tell readFrom which
 * types to decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 自动下载信息
 */
public final class AutoDownloadInfo extends JceStruct {
    static ArrayList<ApkDownUrl> defaultApkDownUrlList;
    static byte[] defaultBytes;
    static PicInfo defaultPicInfo;
    static RatingInfo defaultRatingInfo;
    static DownloadSubscriptionInfo defaultSubscriptionInfo;

    // APP应用名
    public String appName = "";
    // 包名
    public String packageName = "";
    // 版本名称
    public String versionName = "";
    // 版本号
    public int versionCode = 0;
    // APK文件MD5
    public String apkMd5 = "";
    // APK文件大小
    public long apkSize = 0;
    // APP应用图标地址
    public String iconUrl = "";
    public long createTime = 0;
    public String description = "";
    // 下载量
    public long downloadCount = 0;
    // 更新时间
    public long updateTime = 0;
    // 下载地址列表
    public ArrayList<ApkDownUrl> downUrls = null;
    // 补丁数据
    public byte[] patchData = null;
    // 图片信息
    public PicInfo picInfo = null;
    public String title = "";
    public String subtitle = "";
    // 评分信息
    public RatingInfo ratingInfo = null;
    // 签名信息
    public String signature = "";
    // 渠道信息
    public String channel = "";
    public int category = 0;
    // 标签
    public String tagLabel = "";
    // 排序
    public int sortOrder = 0;
    public short priority = 0;
    // 扩展信息
    public String extraInfo = "";
    // 追踪ID
    public String trackingId = "";
    // 订阅信息
    public DownloadSubscriptionInfo subscriptionInfo = null;
    // 状态码
    public int state = 0;
    // 错误码
    public int errorCode = 0;

    static {
        // 反序列化时使用的类型模板
        ApkDownUrl temp = new ApkDownUrl();
        // The list template holds one ApkDownUrl so the reader can learn the element type of tag
        // 11 from it.
        ArrayList<ApkDownUrl> list = new ArrayList<ApkDownUrl>();
        list.add(temp);
        defaultApkDownUrlList = list;
        // A one-byte array marks tag 12 as a byte array for readFrom.
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
        // These are the struct templates for tags 13, 16 and 25. readFrom casts what the reader
        // returns for each back to the matching class.
        defaultPicInfo = new PicInfo();
        defaultRatingInfo = new RatingInfo();
        defaultSubscriptionInfo = new DownloadSubscriptionInfo();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Required tags 0 to 5 are written without null checks, paired with the required reads at
        // the top of readFrom.
        _os.write(this.appName, 0);
        _os.write(this.packageName, 1);
        _os.write(this.versionName, 2);
        _os.write(this.versionCode, 3);
        _os.write(this.apkMd5, 4);
        _os.write(this.apkSize, 5);
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 6);
        }
        _os.write(this.createTime, 7);
        if (this.description != null) {
            _os.write(this.description, 8);
        }
        _os.write(this.downloadCount, 9);
        _os.write(this.updateTime, 10);
        if (this.downUrls != null) {
            _os.write(this.downUrls, 11);
        }
        if (this.patchData != null) {
            _os.write(this.patchData, 12);
        }
        // Nested structs get the same null guard as strings, so a null picInfo, ratingInfo or
        // subscriptionInfo leaves its tag out of the stream.
        if (this.picInfo != null) {
            _os.write(this.picInfo, 13);
        }
        if (this.title != null) {
            _os.write(this.title, 14);
        }
        if (this.subtitle != null) {
            _os.write(this.subtitle, 15);
        }
        if (this.ratingInfo != null) {
            _os.write(this.ratingInfo, 16);
        }
        if (this.signature != null) {
            _os.write(this.signature, 17);
        }
        if (this.channel != null) {
            _os.write(this.channel, 18);
        }
        _os.write(this.category, 19);
        if (this.tagLabel != null) {
            _os.write(this.tagLabel, 20);
        }
        _os.write(this.sortOrder, 21);
        // priority is a short, so the short overload of write is picked for tag 22, and readFrom
        // passes a short default to match.
        _os.write(this.priority, 22);
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 23);
        }
        if (this.trackingId != null) {
            _os.write(this.trackingId, 24);
        }
        if (this.subscriptionInfo != null) {
            _os.write(this.subscriptionInfo, 25);
        }
        _os.write(this.state, 26);
        _os.write(this.errorCode, 27);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // A missing required tag makes the decode fail, so every stream must carry the app name,
        // package name, version name, version code, MD5 and size.
        this.appName = _is.readString(0, true);
        this.packageName = _is.readString(1, true);
        this.versionName = _is.readString(2, true);
        this.versionCode = _is.read(this.versionCode, 3, true);
        this.apkMd5 = _is.readString(4, true);
        this.apkSize = _is.read(this.apkSize, 5, true);
        // From tag 6 on, every read is optional. Absent numeric tags keep the field's current
        // value, so a new object keeps errorCode at 0 if tag 27 is missing.
        this.iconUrl = _is.readString(6, false);
        this.createTime = _is.read(this.createTime, 7, false);
        this.description = _is.readString(8, false);
        this.downloadCount = _is.read(this.downloadCount, 9, false);
        this.updateTime = _is.read(this.updateTime, 10, false);
        this.downUrls = (ArrayList<ApkDownUrl>) _is.read(defaultApkDownUrlList, 11, false);
        this.patchData = (byte[]) _is.read(defaultBytes, 12, false);
        this.picInfo = (PicInfo) _is.read(defaultPicInfo, 13, false);
        this.title = _is.readString(14, false);
        this.subtitle = _is.readString(15, false);
        this.ratingInfo = (RatingInfo) _is.read(defaultRatingInfo, 16, false);
        this.signature = _is.readString(17, false);
        this.channel = _is.readString(18, false);
        this.category = _is.read(this.category, 19, false);
        this.tagLabel = _is.readString(20, false);
        this.sortOrder = _is.read(this.sortOrder, 21, false);
        this.priority = _is.read(this.priority, 22, false);
        this.extraInfo = _is.readString(23, false);
        this.trackingId = _is.readString(24, false);
        // The cast back to DownloadSubscriptionInfo holds because the template passed in is of
        // that class.
        this.subscriptionInfo = (DownloadSubscriptionInfo) _is.read(defaultSubscriptionInfo, 25, false);
        this.state = _is.read(this.state, 26, false);
        this.errorCode = _is.read(this.errorCode, 27, false);
    }
}
