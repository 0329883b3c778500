/*
 * Holds one app's update record and converts it to and from the JCE tagged binary format. writeTo
 * emits the fields under tags 0 to 18 in declaration order, and readFrom reads the same tags back,
 * so the two methods must keep matching tag numbers and types. Decoding needs tags 0, 1 and 2;
 * every other tag is optional.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppInfoForUpdate extends JceStruct {
    public String packageName = "";
    public String versionName = "";
    public int versionCode = 0;
    public String apkMd5 = "";
    public long apkSize = 0;
    /**
     * Starts at 1 rather than 0. readFrom passes the current value as the default for tag 5, so a
     * new object keeps 1 when that tag is absent.
     */
    public byte flag = 1;
    public String channelId = "";
    public long createTime = 0;
    public long updateTime = 0;
    public String description = "";
    public byte status = 0;
    public int sdkVersion = 0;
    public int targetSdk = 0;
    public int priority = 0;
    public String title = "";
    // 应用图标URL
    public String iconUrl = "";
    // 应用图标MD5
    public String iconMd5 = "";
    public byte type = 0;
    // 应用排名
    public int rank = 0;

    public AppInfoForUpdate() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.packageName, 0);
        _os.write(this.versionName, 1);
        _os.write(this.versionCode, 2);
        // A null string is skipped rather than written, so the reader sees tag 3 as a missing
        // optional tag. The same guard covers tags 6, 9, 14, 15 and 16.
        if (this.apkMd5 != null) {
            _os.write(this.apkMd5, 3);
        }
        _os.write(this.apkSize, 4);
        _os.write(this.flag, 5);
        if (this.channelId != null) {
            _os.write(this.channelId, 6);
        }
        _os.write(this.createTime, 7);
        _os.write(this.updateTime, 8);
        if (this.description != null) {
            _os.write(this.description, 9);
        }
        _os.write(this.status, 10);
        _os.write(this.sdkVersion, 11);
        _os.write(this.targetSdk, 12);
        _os.write(this.priority, 13);
        if (this.title != null) {
            _os.write(this.title, 14);
        }
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 15);
        }
        if (this.iconMd5 != null) {
            _os.write(this.iconMd5, 16);
        }
        _os.write(this.type, 17);
        _os.write(this.rank, 18);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The true flag makes these first three tags mandatory. A stream lacking any of them makes
        // the JCE reader fail instead of keeping the field's prior value.
        this.packageName = _is.readString(0, true);
        this.versionName = _is.readString(1, true);
        this.versionCode = _is.read(this.versionCode, 2, true);
        this.apkMd5 = _is.readString(3, false);
        this.apkSize = _is.read(this.apkSize, 4, false);
        this.flag = _is.read(this.flag, 5, false);
        this.channelId = _is.readString(6, false);
        this.createTime = _is.read(this.createTime, 7, false);
        this.updateTime = _is.read(this.updateTime, 8, false);
        this.description = _is.readString(9, false);
        this.status = _is.read(this.status, 10, false);
        this.sdkVersion = _is.read(this.sdkVersion, 11, false);
        this.targetSdk = _is.read(this.targetSdk, 12, false);
        this.priority = _is.read(this.priority, 13, false);
        this.title = _is.readString(14, false);
        this.iconUrl = _is.readString(15, false);
        this.iconMd5 = _is.readString(16, false);
        this.type = _is.read(this.type, 17, false);
        this.rank = _is.read(this.rank, 18, false);
    }
}
