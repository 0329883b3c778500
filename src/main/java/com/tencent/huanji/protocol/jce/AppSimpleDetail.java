/*
 * Describes an app in short form as a JCE struct with seventeen fields under tags 0 to 16, written
 * and read in the same order. readFrom marks every tag optional, so a stream missing any field
 * still decodes, and absent numeric tags keep the field's current value. The download URL template
 * is built lazily on the first readFrom rather than in a static block.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * APP应用精简详细信息
 */
public final class AppSimpleDetail extends JceStruct {
    /**
     * Volatile, so a list published by one thread's readFrom is seen fully built by other threads.
     * It stays null until the first decode.
     */
    static volatile ArrayList<ApkDownUrl> defaultApkDownUrlList;

    // 应用ID
    public long appId = 0;
    // 版本ID
    public long versionId = 0;
    public String appName = "";
    // 图标地址
    public String iconUrl = "";
    // 包名
    public String packageName = "";
    public String versionName = "";
    // 版本号
    public int versionCode = 0;
    public String apkMd5 = "";
    public String description = "";
    public long apkSize = 0;
    // 下载地址列表
    public ArrayList<ApkDownUrl> downUrls = null;
    // 更新日志
    public String updateLog = "";
    public long createTime = 0;
    // 作者
    public String authorName = "";
    // 下载量
    public long downloadCount = 0;
    // 评分
    public int rating = 0;
    // 标签
    public String tags = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.appId, 0);
        _os.write(this.versionId, 1);
        if (this.appName != null) {
            _os.write(this.appName, 2);
        }
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 3);
        }
        if (this.packageName != null) {
            _os.write(this.packageName, 4);
        }
        if (this.versionName != null) {
            _os.write(this.versionName, 5);
        }
        _os.write(this.versionCode, 6);
        if (this.apkMd5 != null) {
            _os.write(this.apkMd5, 7);
        }
        if (this.description != null) {
            _os.write(this.description, 8);
        }
        _os.write(this.apkSize, 9);
        // A null list is skipped just as null strings are, so tag 10 appears only when downUrls is
        // set.
        if (this.downUrls != null) {
            _os.write(this.downUrls, 10);
        }
        if (this.updateLog != null) {
            _os.write(this.updateLog, 11);
        }
        _os.write(this.createTime, 12);
        if (this.authorName != null) {
            _os.write(this.authorName, 13);
        }
        _os.write(this.downloadCount, 14);
        _os.write(this.rating, 15);
        if (this.tags != null) {
            _os.write(this.tags, 16);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Passing the field itself as the default means a missing tag leaves appId unchanged, for
        // example 0 on a new object.
        this.appId = _is.read(this.appId, 0, false);
        this.versionId = _is.read(this.versionId, 1, false);
        this.appName = _is.readString(2, false);
        this.iconUrl = _is.readString(3, false);
        this.packageName = _is.readString(4, false);
        this.versionName = _is.readString(5, false);
        this.versionCode = _is.read(this.versionCode, 6, false);
        this.apkMd5 = _is.readString(7, false);
        this.description = _is.readString(8, false);
        this.apkSize = _is.read(this.apkSize, 9, false);
        // Builds the one-element template on first use. If two threads reach this at once, each
        // may build its own list; either works, since both hold one fresh ApkDownUrl for the
        // reader to take the element type from.
        if (defaultApkDownUrlList == null) {
            ArrayList<ApkDownUrl> list = new ArrayList<ApkDownUrl>();
            ApkDownUrl temp = new ApkDownUrl();
            list.add(temp);
            defaultApkDownUrlList = list;
        }
        this.downUrls = (ArrayList<ApkDownUrl>) _is.read(defaultApkDownUrlList, 10, false);
        this.updateLog = _is.readString(11, false);
        this.createTime = _is.read(this.createTime, 12, false);
        this.authorName = _is.readString(13, false);
        this.downloadCount = _is.read(this.downloadCount, 14, false);
        this.rating = _is.read(this.rating, 15, false);
        this.tags = _is.readString(16, false);
    }
}
