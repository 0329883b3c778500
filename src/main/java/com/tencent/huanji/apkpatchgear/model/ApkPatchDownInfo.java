/*
 * Carries the app and patch details of one patch download and moves them across Parcel boundaries.
 * The Parcel constructor reads the fields in the same order writeToParcel writes them, each after
 * the superclass part. Any field added to one side must be added to the other at the same
 * position. create builds an instance whose downId comes from package name and version, and
 * getSavePath returns StorageUtils' save directory for every instance.
 */
package com.tencent.huanji.apkpatchgear.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.huanji.download.SimpleDownloadInfo.DownloadType;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.SimpleDownloadInfo.UIType;
import com.tencent.huanji.download.model.AbstractDownloadInfo;
import com.tencent.huanji.utils.StorageUtils;

public class ApkPatchDownInfo extends AbstractDownloadInfo implements Parcelable {
    public String patchMd5;

    public String packageName;

    public String appName;

    public String versionName;
    public int versionCode;
    public String apkMd5;
    public long apkSize;
    public long appId = 0L;
    public long apkId = 0L;
    public String channelId = "";
    /**
     * Null unless set; writeByteArray and createByteArray carry a null array through the Parcel as
     * null.
     */
    public byte[] recommendId = null;
    /**
     * Both enum fields are parceled by name and restored with valueOf, so they must not be null
     * when written. An unknown name makes valueOf throw IllegalArgumentException.
     */
    public DownloadType downloadType = DownloadType.APK_PATCH;
    public UIType uiType = UIType.NORMAL;
    /**
     * Used as the key in ApkPatchDownManager.downInfos and as the key of the download library
     * task.
     */
    public String taskKey = "";
    public short patchVersion;


    public ApkPatchDownInfo() {
    }

    /**
     * Reads the superclass part first, matching writeToParcel, then the subclass fields in write
     * order.
     */
    protected ApkPatchDownInfo(Parcel parcel) {
        super(parcel);
        this.patchMd5 = parcel.readString();
        this.packageName = parcel.readString();
        this.appName = parcel.readString();
        this.versionName = parcel.readString();
        this.versionCode = parcel.readInt();
        this.apkMd5 = parcel.readString();
        this.apkSize = parcel.readLong();
        this.appId = parcel.readLong();
        this.apkId = parcel.readLong();
        this.channelId = parcel.readString();
        this.recommendId = parcel.createByteArray();
        this.downloadType = DownloadType.valueOf(parcel.readString());
        this.uiType = UIType.valueOf(parcel.readString());
        this.taskKey = parcel.readString();
    }



    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.patchMd5);
        parcel.writeString(this.packageName);
        parcel.writeString(this.appName);
        parcel.writeString(this.versionName);
        parcel.writeInt(this.versionCode);
        parcel.writeString(this.apkMd5);
        parcel.writeLong(this.apkSize);
        parcel.writeLong(this.appId);
        parcel.writeLong(this.apkId);
        parcel.writeString(this.channelId);
        parcel.writeByteArray(this.recommendId);
        parcel.writeString(this.downloadType.name());
        parcel.writeString(this.uiType.name());
        parcel.writeString(this.taskKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR when rebuilding the object from a Parcel.
     */
    public static final Creator<ApkPatchDownInfo> CREATOR = new ApkPatchDownInfoCreator();

    @Override
    public String getSavePath() {
        // Returns the same directory for every instance, so patch files are told apart only by
        // fileName.
        return StorageUtils.getSaveDir();
    }

    public static final ApkPatchDownInfo create(String aName, String aValue, String fileUrl) {
        ApkPatchDownInfo localApkPatchDownInfo = new ApkPatchDownInfo();
        // Without a package name, the id is the current time in milliseconds joined to aValue,
        // e.g. <millis>_5. With a name, "com.example.app" and "5" give "com.example.app_5".
        if (TextUtils.isEmpty(aName)) {
            localApkPatchDownInfo.downId = (System.currentTimeMillis() + "_" + aValue);
        } else {
            // Only downId, downUrl, createTime and packageName are set here; the other fields keep
            // their defaults.
            localApkPatchDownInfo.downId = buildDownId(aName, aValue);
        }

        localApkPatchDownInfo.downUrl = fileUrl;
        localApkPatchDownInfo.createTime = System.currentTimeMillis();
        localApkPatchDownInfo.packageName = aName;
        return localApkPatchDownInfo;
    }

    /**
     * The parts are joined with no escaping, so "a_b" with "c" and "a" with "b_c" both give
     * "a_b_c".
     */
    public static String buildDownId(String name, String version) {
        return name + "_" + version;
    }

    @Override
    public String toString() {
        // Lists the superclass download fields and the ids; taskKey, versions, md5 values and
        // sizes are left out.
        return "ApkPatchDownInfo{" + ", downUrl='" + this.downUrl + '\'' + ", downId='" + this.downId + '\'' + ", fileSize=" + this.fileSize + ", createTime=" + this.createTime + ", finishTime=" + this.finishTime
                + ", downloadingPath='" + this.downloadingPath + '\'' + ", savePath='" + this.savePath + '\'' + ", downState=" + this.downState + ", errorCode=" + this.errorCode
                + ", DownResponse=" + this.downloadResponse + ", fileType=" + this.downloadType.name() + ", uiType=" + this.uiType.name() + ", packageName=" + this.packageName + ", appid="
                + this.appId + ", apkid=" + this.apkId + ", channelId=" + this.channelId + ", recommendId=" + this.recommendId + '}';
    }
}
