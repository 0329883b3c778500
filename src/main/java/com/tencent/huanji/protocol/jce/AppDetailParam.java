/*
 * Query parameters for an app-detail request: identifiers, version, channel, paging, sort, device
 * and flags, on tags 0 to 14. Every tag is optional on read, primitives are always written, and
 * strings are written only when non-null. Field initializers supply the values an absent tag falls
 * back to, because each primitive read passes the current field value as its default.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppDetailParam extends JceStruct {
    public long appId = 0;
    public String packageName = "";
    public String versionName = "";
    public int versionCode = 0;
    public String channel = "";
    /**
     * Defaults to 1 rather than 0. A fresh instance decoding input without tag 5 keeps queryType
     * at 1, because the read returns the passed-in value when the tag is missing.
     */
    public byte queryType = (byte) 1;
    public long timestamp = 0;
    public int pageIndex = 0;
    public String keyword = "";
    /**
     * sortType, isTest and needComment default to 0 and are stored as bytes, so they encode in the
     * JCE byte form.
     */
    public byte sortType = (byte) 0;
    public int pageSize = 0;
    public String deviceId = "";
    public byte isTest = (byte) 0;
    public byte needComment = (byte) 0;
    public String extraParams = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads are all optional in ascending tag order, so any subset of tags decodes, and
        // missing primitives keep their initializer values.
        this.appId = jceInputStream.read(this.appId, 0, false);
        this.packageName = jceInputStream.readString(1, false);
        this.versionName = jceInputStream.readString(2, false);
        this.versionCode = jceInputStream.read(this.versionCode, 3, false);
        this.channel = jceInputStream.readString(4, false);
        this.queryType = jceInputStream.read(this.queryType, 5, false);
        this.timestamp = jceInputStream.read(this.timestamp, 6, false);
        this.pageIndex = jceInputStream.read(this.pageIndex, 7, false);
        this.keyword = jceInputStream.readString(8, false);
        this.sortType = jceInputStream.read(this.sortType, 9, false);
        this.pageSize = jceInputStream.read(this.pageSize, 10, false);
        this.deviceId = jceInputStream.readString(11, false);
        this.isTest = jceInputStream.read(this.isTest, 12, false);
        this.needComment = jceInputStream.read(this.needComment, 13, false);
        this.extraParams = jceInputStream.readString(14, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Primitive tags (0, 3, 5, 6, 7, 9, 10, 12, 13) are always emitted. For example, with
        // default values the output still contains queryType 1 at tag 5 and pageSize 0 at tag 10.
        jceOutputStream.write(this.appId, 0);
        if (this.packageName != null) {
            jceOutputStream.write(this.packageName, 1);
        }
        if (this.versionName != null) {
            jceOutputStream.write(this.versionName, 2);
        }
        jceOutputStream.write(this.versionCode, 3);
        if (this.channel != null) {
            jceOutputStream.write(this.channel, 4);
        }
        jceOutputStream.write(this.queryType, 5);
        jceOutputStream.write(this.timestamp, 6);
        jceOutputStream.write(this.pageIndex, 7);
        if (this.keyword != null) {
            jceOutputStream.write(this.keyword, 8);
        }
        jceOutputStream.write(this.sortType, 9);
        jceOutputStream.write(this.pageSize, 10);
        if (this.deviceId != null) {
            jceOutputStream.write(this.deviceId, 11);
        }
        jceOutputStream.write(this.isTest, 12);
        jceOutputStream.write(this.needComment, 13);
        if (this.extraParams != null) {
            jceOutputStream.write(this.extraParams, 14);
        }
    }
}
