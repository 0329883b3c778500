/*
 * Carries full update details for one app, including patch data, as a JCE struct whose writeTo and
 * readFrom walk the same tags in ascending order. Tags 0 to 9 are written unconditionally and all
 * required on read. From tag 10 onward every tag is optional, and nullable fields there are
 * written only when set. Static templates for the nested structs, the URL list and the byte array
 * tell readFrom which types to decode into.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * APP应用更新信息
 */
public final class AppUpdateInfo extends JceStruct {
    /**
     * These template instances tell the reader which struct class to decode tags 4 and 6 into.
     * They are created once, when the class loads.
     */
    static PicInfo defaultPicInfo = new PicInfo();
    static RatingInfo defaultRatingInfo = new RatingInfo();
    static ArrayList<ApkDownUrl> defaultApkDownUrlList;
    static byte[] defaultBytes;

    // 应用名称
    public String appName = "";
    // 包名
    public String packageName = "";
    // 版本名称
    public String versionName = "";
    // 版本号
    public int versionCode = 0;
    // 图片信息
    public PicInfo picInfo = null;
    public String apkMd5 = "";
    // 评分信息
    public RatingInfo ratingInfo = null;
    // 下载地址
    public String downloadUrl = "";
    // 更新描述
    public String updateDesc = "";
    // APK文件大小
    public long apkSize = 0;
    // 新功能说明
    public String newFeatures = "";
    // 旧版本信息
    public String oldVersion = "";
    public long createTime = 0;
    // 签名信息
    public String signature = "";
    // 文件大小
    public long fileSize = 0;
    // 下载量
    public long downloadCount = 0;
    // 最低SDK版本
    public int minSdk = 0;
    public long flags = 0;
    // 下载地址列表
    public ArrayList<ApkDownUrl> downUrls = null;

    /**
     * The patch fields occupy tags 21 to 27 and are all optional on read.
     */
    public byte patchType = 0;
    public byte[] patchData = null;
    // 补丁MD5
    public String patchMd5 = "";
    // 补丁大小
    public int patchSize = 0;
    // 补丁下载地址
    public String patchUrl = "";
    // 补丁ID
    public long patchId = 0;
    // 补丁备用下载地址
    public String patchBackupUrl = "";

    /**
     * readFrom passes this short as its default, which selects the short overload of read for tag
     * 28.
     */
    public short priority = 0;
    // 扩展信息
    public String extraInfo = "";
    public int level = 0;
    public String safeCode = "";
    public String safeDesc = "";
    public int state = 0;
    public int errorCode = 0;
    public long updateTime = 0;
    public byte autoFlag = 0;
    public int sortOrder = 0;
    public int extraFlags = 0;

    static {
        // 反序列化时使用的类型模板
        ApkDownUrl temp = new ApkDownUrl();
        // The list needs one ApkDownUrl entry, because the JCE reader learns the element type of
        // tag 19 from the template's first item.
        ArrayList<ApkDownUrl> list = new ArrayList<ApkDownUrl>();
        list.add(temp);
        defaultApkDownUrlList = list;
        // A one-byte array marks tag 22 as a byte array for readFrom.
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 9 go out without null checks, matching readFrom, where each is read with the
        // required flag.
        _os.write(this.appName, 0);
        _os.write(this.packageName, 1);
        _os.write(this.versionName, 2);
        _os.write(this.versionCode, 3);
        _os.write(this.picInfo, 4);
        _os.write(this.apkMd5, 5);
        _os.write(this.ratingInfo, 6);
        _os.write(this.downloadUrl, 7);
        _os.write(this.updateDesc, 8);
        _os.write(this.apkSize, 9);
        if (this.newFeatures != null) {
            _os.write(this.newFeatures, 10);
        }
        if (this.oldVersion != null) {
            _os.write(this.oldVersion, 11);
        }
        _os.write(this.createTime, 12);
        if (this.signature != null) {
            _os.write(this.signature, 13);
        }
        _os.write(this.fileSize, 14);
        _os.write(this.downloadCount, 15);
        // Tag numbers skip 17 here and 20 below, and readFrom skips the same two. Renumbering only
        // one of the methods would misalign the fields.
        _os.write(this.minSdk, 16);
        _os.write(this.flags, 18);
        if (this.downUrls != null) {
            _os.write(this.downUrls, 19);
        }
        _os.write(this.patchType, 21);
        if (this.patchData != null) {
            _os.write(this.patchData, 22);
        }
        if (this.patchMd5 != null) {
            _os.write(this.patchMd5, 23);
        }
        _os.write(this.patchSize, 24);
        if (this.patchUrl != null) {
            _os.write(this.patchUrl, 25);
        }
        _os.write(this.patchId, 26);
        if (this.patchBackupUrl != null) {
            _os.write(this.patchBackupUrl, 27);
        }
        _os.write(this.priority, 28);
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 29);
        }
        _os.write(this.level, 30);
        if (this.safeCode != null) {
            _os.write(this.safeCode, 31);
        }
        if (this.safeDesc != null) {
            _os.write(this.safeDesc, 32);
        }
        _os.write(this.state, 33);
        _os.write(this.errorCode, 34);
        _os.write(this.updateTime, 35);
        _os.write(this.autoFlag, 36);
        _os.write(this.sortOrder, 37);
        _os.write(this.extraFlags, 38);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each required read fails the decode when its tag is missing, so an encoding lacking any
        // of tags 0 to 9 cannot be read into this class.
        this.appName = _is.readString(0, true);
        this.packageName = _is.readString(1, true);
        this.versionName = _is.readString(2, true);
        this.versionCode = _is.read(this.versionCode, 3, true);
        this.picInfo = (PicInfo) _is.read(defaultPicInfo, 4, true);
        this.apkMd5 = _is.readString(5, true);
        this.ratingInfo = (RatingInfo) _is.read(defaultRatingInfo, 6, true);
        this.downloadUrl = _is.readString(7, true);
        this.updateDesc = _is.readString(8, true);
        this.apkSize = _is.read(this.apkSize, 9, true);
        this.newFeatures = _is.readString(10, false);
        this.oldVersion = _is.readString(11, false);
        this.createTime = _is.read(this.createTime, 12, false);
        this.signature = _is.readString(13, false);
        this.fileSize = _is.read(this.fileSize, 14, false);
        this.downloadCount = _is.read(this.downloadCount, 15, false);
        this.minSdk = _is.read(this.minSdk, 16, false);
        // Tag 18 follows 16 directly because no field uses 17.
        this.flags = _is.read(this.flags, 18, false);
        this.downUrls = (ArrayList<ApkDownUrl>) _is.read(defaultApkDownUrlList, 19, false);
        // Tag 21 follows 19 because no field uses 20.
        this.patchType = _is.read(this.patchType, 21, false);
        this.patchData = (byte[]) _is.read(defaultBytes, 22, false);
        this.patchMd5 = _is.readString(23, false);
        this.patchSize = _is.read(this.patchSize, 24, false);
        this.patchUrl = _is.readString(25, false);
        this.patchId = _is.read(this.patchId, 26, false);
        this.patchBackupUrl = _is.readString(27, false);
        // Optional numeric reads pass the field itself as the default, so a missing tag keeps the
        // value already in the object, such as 0 for a new one.
        this.priority = _is.read(this.priority, 28, false);
        this.extraInfo = _is.readString(29, false);
        this.level = _is.read(this.level, 30, false);
        this.safeCode = _is.readString(31, false);
        this.safeDesc = _is.readString(32, false);
        this.state = _is.read(this.state, 33, false);
        this.errorCode = _is.read(this.errorCode, 34, false);
        this.updateTime = _is.read(this.updateTime, 35, false);
        this.autoFlag = _is.read(this.autoFlag, 36, false);
        this.sortOrder = _is.read(this.sortOrder, 37, false);
        this.extraFlags = _is.read(this.extraFlags, 38, false);
    }
}
