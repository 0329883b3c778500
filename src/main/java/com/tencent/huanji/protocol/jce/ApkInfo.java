/*
 * Holds one installable package's metadata and converts it to and from the JCE tagged binary
 * format. readFrom and writeTo use the same tag numbers: 0 to 19 and 21 to 33, with no tag 20. The
 * class-level cache_ objects are shared by every instance and serve only as type templates for the
 * reader. Tags 1 to 17 must be present when reading. Tags from 18 up are optional, and the
 * null-guarded ones among them are left out of the output when their field is null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ApkInfo extends JceStruct {
    /**
     * The static prototypes are set once when the class loads and are shared by every ApkInfo.
     * readFrom passes them to the reader only to say which struct or element type to decode, so
     * replacing or clearing them changes how nested tags are parsed for all instances.
     */
    static PicInfo cache_picInfo = new PicInfo();
    static ArrayList<SnapshotsPic> cache_snapshots = new ArrayList<>();
    static RatingInfo cache_ratingInfo;
    static ArrayList<String> cache_permissions;
    static ArrayList<Video> cache_videos;
    static ArrayList<ApkDownUrl> cache_apkDownUrls;
    /**
     * Read as optional (tag 0, not required) but always written by writeTo, so a round trip always
     * carries it.
     */
    public long apkId = 0;
    public String packageName = "";
    public int versionCode = 0;
    public PicInfo picInfo = null;
    public String versionName = "";
    public long fileSize = 0;
    public ArrayList<SnapshotsPic> snapshots = null;
    public long downloadCount = 0;
    public long updateTime = 0;
    public String fileMd5 = "";
    public String signature = "";
    public String channelId = "";
    public RatingInfo ratingInfo = null;
    public long minSdkVersion = 0;
    public ArrayList<String> permissions = null;
    public String apkPath = "";
    public int grade = 0;
    public byte installType = 0;
    public int status = 0;
    public ArrayList<Video> videos = null;
    public ArrayList<ApkDownUrl> apkDownUrls = null;
    public String sourceUrl = "";
    public byte isFree = 0;
    public String description = "";
    public int isPatch = 0;
    public String obbUrl = "";
    public int extraFlag1 = 0;
    public int extraFlag2 = 0;
    public int extraFlag3 = 0;
    public int extraFlag4 = 0;
    public String extraInfo = "";
    public long extraTime = 0;
    public String extraUrl = "";

    static {
        // The JCE list reader takes the element type from the first element of the prototype list.
        // Each prototype list therefore holds exactly one dummy entry (a SnapshotsPic, an empty
        // string, a Video, an ApkDownUrl). An empty prototype would leave the reader without an
        // element type.
        cache_snapshots.add(new SnapshotsPic());
        cache_ratingInfo = new RatingInfo();
        cache_permissions = new ArrayList<>();
        cache_permissions.add("");
        cache_videos = new ArrayList<>();
        cache_videos.add(new Video());
        cache_apkDownUrls = new ArrayList<>();
        cache_apkDownUrls.add(new ApkDownUrl());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each primitive read takes the field's current value as the fallback for an absent
        // optional tag. For example, a fresh instance with tag 0 missing keeps apkId at 0.
        this.apkId = jceInputStream.read(this.apkId, 0, false);
        // Tags 1 through 17 are read as required, so input missing any of them fails inside the
        // library instead of falling back to a default.
        this.packageName = jceInputStream.readString(1, true);
        this.versionCode = jceInputStream.read(this.versionCode, 2, true);
        this.picInfo = (PicInfo) jceInputStream.read(cache_picInfo, 3, true);
        this.versionName = jceInputStream.readString(4, true);
        this.fileSize = jceInputStream.read(this.fileSize, 5, true);
        this.snapshots = (ArrayList) jceInputStream.read(cache_snapshots, 6, true);
        this.downloadCount = jceInputStream.read(this.downloadCount, 7, true);
        this.updateTime = jceInputStream.read(this.updateTime, 8, true);
        this.fileMd5 = jceInputStream.readString(9, true);
        this.signature = jceInputStream.readString(10, true);
        this.channelId = jceInputStream.readString(11, true);
        this.ratingInfo = (RatingInfo) jceInputStream.read(cache_ratingInfo, 12, true);
        this.minSdkVersion = jceInputStream.read(this.minSdkVersion, 13, true);
        this.permissions = (ArrayList) jceInputStream.read(cache_permissions, 14, true);
        this.apkPath = jceInputStream.readString(15, true);
        this.grade = jceInputStream.read(this.grade, 16, true);
        this.installType = jceInputStream.read(this.installType, 17, true);
        // From tag 18 onward every read is optional, so older or shorter payloads that end after
        // tag 17 still decode.
        this.status = jceInputStream.read(this.status, 18, false);
        this.videos = (ArrayList) jceInputStream.read(cache_videos, 19, false);
        // Tag 20 is skipped on both read and write. Reuse it only with the same meaning on both
        // sides, or mismatched tags will decode into the wrong field.
        this.apkDownUrls = (ArrayList) jceInputStream.read(cache_apkDownUrls, 21, false);
        this.sourceUrl = jceInputStream.readString(22, false);
        this.isFree = jceInputStream.read(this.isFree, 23, false);
        this.description = jceInputStream.readString(24, false);
        this.isPatch = jceInputStream.read(this.isPatch, 25, false);
        this.obbUrl = jceInputStream.readString(26, false);
        this.extraFlag1 = jceInputStream.read(this.extraFlag1, 27, false);
        this.extraFlag2 = jceInputStream.read(this.extraFlag2, 28, false);
        this.extraFlag3 = jceInputStream.read(this.extraFlag3, 29, false);
        this.extraFlag4 = jceInputStream.read(this.extraFlag4, 30, false);
        this.extraInfo = jceInputStream.readString(31, false);
        this.extraTime = jceInputStream.read(this.extraTime, 32, false);
        this.extraUrl = jceInputStream.readString(33, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Fields are written in ascending tag order to match readFrom. Tags 0 to 19 plus isFree,
        // isPatch, extraFlag1 to 4 and extraTime are written with no null check; the struct, list
        // and string ones among them must be non-null before serializing.
        jceOutputStream.write(this.apkId, 0);
        jceOutputStream.write(this.packageName, 1);
        jceOutputStream.write(this.versionCode, 2);
        jceOutputStream.write(this.picInfo, 3);
        jceOutputStream.write(this.versionName, 4);
        jceOutputStream.write(this.fileSize, 5);
        jceOutputStream.write(this.snapshots, 6);
        jceOutputStream.write(this.downloadCount, 7);
        jceOutputStream.write(this.updateTime, 8);
        jceOutputStream.write(this.fileMd5, 9);
        jceOutputStream.write(this.signature, 10);
        jceOutputStream.write(this.channelId, 11);
        jceOutputStream.write(this.ratingInfo, 12);
        jceOutputStream.write(this.minSdkVersion, 13);
        jceOutputStream.write(this.permissions, 14);
        jceOutputStream.write(this.apkPath, 15);
        jceOutputStream.write(this.grade, 16);
        jceOutputStream.write(this.installType, 17);
        jceOutputStream.write(this.status, 18);
        // Optional object fields are emitted only when non-null, so a null field is simply absent
        // in the output and the reader falls back for that tag.
        if (this.videos != null) {
            jceOutputStream.write(this.videos, 19);
        }
        if (this.apkDownUrls != null) {
            jceOutputStream.write(this.apkDownUrls, 21);
        }
        if (this.sourceUrl != null) {
            jceOutputStream.write(this.sourceUrl, 22);
        }
        jceOutputStream.write(this.isFree, 23);
        if (this.description != null) {
            jceOutputStream.write(this.description, 24);
        }
        jceOutputStream.write(this.isPatch, 25);
        if (this.obbUrl != null) {
            jceOutputStream.write(this.obbUrl, 26);
        }
        jceOutputStream.write(this.extraFlag1, 27);
        jceOutputStream.write(this.extraFlag2, 28);
        jceOutputStream.write(this.extraFlag3, 29);
        jceOutputStream.write(this.extraFlag4, 30);
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 31);
        }
        jceOutputStream.write(this.extraTime, 32);
        if (this.extraUrl != null) {
            jceOutputStream.write(this.extraUrl, 33);
        }
    }
}
