/*
 * Core app record mapped onto JCE tags 0 to 21. Tags 0 to 8 (id, name, package, size, icon,
 * version name and code, rating, developer) are required on read and written without null checks.
 * Tags 9 to 21 are optional, their objects and strings are null-guarded on write, and the
 * primitives are always written. Nested RatingInfo, RelateNews and ActionUrl values decode through
 * shared class-level prototypes.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppInfo extends JceStruct {
    /**
     * Shared templates that tell the reader which struct type to build for tags 7, 12 and 20. They
     * are never written.
     */
    static RatingInfo cache_ratingInfo = new RatingInfo();
    static RelateNews cache_relateNews = new RelateNews();
    static ActionUrl cache_actionUrl = new ActionUrl();
    public long appId = 0;
    public String appName = "";
    public String packageName = "";
    public long appSize = 0;
    public String iconUrl = "";
    public String versionName = "";
    public long versionCode = 0;
    public RatingInfo ratingInfo = null;
    public String developer = "";
    public long downloadCount = 0;
    public int category = 0;
    public int tagId = 0;
    public RelateNews relateNews = null;
    public byte isFree = 0;
    public String description = "";
    public String screenshotUrl = "";
    public String videoUrl = "";
    public int status = 0;
    public String updateNote = "";
    public String publishDate = "";
    public ActionUrl actionUrl = null;
    public String actionText = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The first nine reads are required; input missing any of tags 0 to 8, including the
        // nested RatingInfo at tag 7, fails to decode.
        this.appId = jceInputStream.read(this.appId, 0, true);
        this.appName = jceInputStream.readString(1, true);
        this.packageName = jceInputStream.readString(2, true);
        this.appSize = jceInputStream.read(this.appSize, 3, true);
        this.iconUrl = jceInputStream.readString(4, true);
        this.versionName = jceInputStream.readString(5, true);
        this.versionCode = jceInputStream.read(this.versionCode, 6, true);
        this.ratingInfo = (RatingInfo) jceInputStream.read(cache_ratingInfo, 7, true);
        this.developer = jceInputStream.readString(8, true);
        // From tag 9 on reads are optional, and missing primitives keep their current values, 0 on
        // a fresh instance.
        this.downloadCount = jceInputStream.read(this.downloadCount, 9, false);
        this.category = jceInputStream.read(this.category, 10, false);
        this.tagId = jceInputStream.read(this.tagId, 11, false);
        this.relateNews = (RelateNews) jceInputStream.read(cache_relateNews, 12, false);
        this.isFree = jceInputStream.read(this.isFree, 13, false);
        this.description = jceInputStream.readString(14, false);
        this.screenshotUrl = jceInputStream.readString(15, false);
        this.videoUrl = jceInputStream.readString(16, false);
        this.status = jceInputStream.read(this.status, 17, false);
        this.updateNote = jceInputStream.readString(18, false);
        this.publishDate = jceInputStream.readString(19, false);
        this.actionUrl = (ActionUrl) jceInputStream.read(cache_actionUrl, 20, false);
        this.actionText = jceInputStream.readString(21, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 8 are written unconditionally to match their required reads, so appName,
        // packageName, iconUrl, versionName, ratingInfo and developer must be non-null before
        // serializing.
        jceOutputStream.write(this.appId, 0);
        jceOutputStream.write(this.appName, 1);
        jceOutputStream.write(this.packageName, 2);
        jceOutputStream.write(this.appSize, 3);
        jceOutputStream.write(this.iconUrl, 4);
        jceOutputStream.write(this.versionName, 5);
        jceOutputStream.write(this.versionCode, 6);
        jceOutputStream.write(this.ratingInfo, 7);
        jceOutputStream.write(this.developer, 8);
        jceOutputStream.write(this.downloadCount, 9);
        jceOutputStream.write(this.category, 10);
        jceOutputStream.write(this.tagId, 11);
        // relateNews is null-guarded, but downloadCount, category, tagId, isFree and status are
        // always written, even though they are optional on read.
        if (this.relateNews != null) {
            jceOutputStream.write(this.relateNews, 12);
        }
        jceOutputStream.write(this.isFree, 13);
        if (this.description != null) {
            jceOutputStream.write(this.description, 14);
        }
        if (this.screenshotUrl != null) {
            jceOutputStream.write(this.screenshotUrl, 15);
        }
        if (this.videoUrl != null) {
            jceOutputStream.write(this.videoUrl, 16);
        }
        jceOutputStream.write(this.status, 17);
        if (this.updateNote != null) {
            jceOutputStream.write(this.updateNote, 18);
        }
        if (this.publishDate != null) {
            jceOutputStream.write(this.publishDate, 19);
        }
        if (this.actionUrl != null) {
            jceOutputStream.write(this.actionUrl, 20);
        }
        if (this.actionText != null) {
            jceOutputStream.write(this.actionText, 21);
        }
    }
}
