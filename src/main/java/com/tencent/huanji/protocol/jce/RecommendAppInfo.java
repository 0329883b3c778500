/*
 * Describes one recommended app as a JCE struct with sixteen fields on tags 0 to 15, numbered in
 * declaration order. writeTo always emits the primitives and the fields on tags 0 to 6, and it
 * writes description, tags, apkUrl and md5 only when they are non-null. readFrom requires tags 0
 * through 6 and treats 7 through 15 as optional, so a payload that lacks some of the later tags
 * still decodes. Two static prototypes give the decoder the shapes of the byte array and the
 * string list.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RecommendAppInfo extends JceStruct {

    /**
     * One-byte array used only as the read prototype for tag 6. The decoder takes its type from it
     * and replaces it with the bytes actually read.
     */
    static byte[] defaultSignature;
    /**
     * A single empty string gives the list reader the element type for tag 11.
     */
    static ArrayList<String> defaultTags;

    public long appId;
    public String appName;
    public String packageName;
    public String versionName;
    public byte type;
    public String iconUrl;
    public byte[] signature;
    public int size;
    public double score;
    public long downloadCount;
    public String description;
    public ArrayList<String> tags;
    public long updateTime;
    public byte level;
    public String apkUrl;
    public String md5;

    static {
        defaultSignature = (byte[]) new byte[1];
        defaultSignature[0] = 0;

        defaultTags = new ArrayList<String>();
        defaultTags.add("");
    }

    public RecommendAppInfo() {
        this.appId = 0L;
        this.appName = "";
        this.packageName = "";
        this.versionName = "";
        this.type = 0;
        this.iconUrl = "";
        this.signature = null;
        this.size = 0;
        this.score = 0.0D;
        this.downloadCount = 0L;
        this.description = "";
        this.tags = null;
        this.updateTime = 0L;
        this.level = 0;
        this.apkUrl = "";
        this.md5 = "";
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(appId, 0);
        _os.write(appName, 1);
        _os.write(packageName, 2);
        _os.write(versionName, 3);
        _os.write(type, 4);
        _os.write(iconUrl, 5);
        _os.write(signature, 6);
        _os.write(size, 7);
        _os.write(score, 8);
        _os.write(downloadCount, 9);
        // A null string or list is skipped, so its tag is simply absent from the stream. readFrom
        // reads tags 10, 11, 14 and 15 as optional, so the gap decodes without error.
        if (description != null) {
            _os.write(description, 10);
        }

        if (tags != null) {
            _os.write(tags, 11);
        }
        _os.write(updateTime, 12);
        _os.write(level, 13);
        if (apkUrl != null) {
            _os.write(apkUrl, 14);
        }

        if (md5 != null) {
            _os.write(md5, 15);
        }
    }

    public final void readFrom(JceInputStream _is) {
        appId = _is.read(appId, 0, true);
        appName = _is.readString(1, true);
        packageName = _is.readString(2, true);
        versionName = _is.readString(3, true);
        type = _is.read(type, 4, true);
        iconUrl = _is.readString(5, true);
        signature = (byte[]) _is.read(defaultSignature, 6, true);
        // From tag 7 on, each primitive read passes the field's current value as its default. An
        // absent tag therefore keeps that value: on a fresh instance, size stays 0 and score stays
        // 0.0.
        size = _is.read(size, 7, false);
        score = _is.read(score, 8, false);
        downloadCount = _is.read(downloadCount, 9, false);
        description = _is.readString(10, false);
        tags = (ArrayList<String>) _is.read(defaultTags, 11, false);
        updateTime = _is.read(updateTime, 12, false);
        level = _is.read(level, 13, false);
        apkUrl = _is.readString(14, false);
        md5 = _is.readString(15, false);
    }
}
