/*
 * Describes one APK, either an installed package or an archive found on storage, and carries it
 * across processes by Parcel or by Java serialization. Identity is the package name plus version
 * code plus gray version code. equals compares those three fields, hashCode hashes their
 * concatenation from getLocalApkInfoKey, and LocalApkManager keys its caches the same way. The
 * type helpers classify the app from the ApplicationInfo bits kept in flags.
 */
package com.tencent.huanji.localres.model;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;

import java.io.Serializable;

public class LocalApkInfo implements Parcelable, Serializable {
    public static final Parcelable.Creator<LocalApkInfo> CREATOR = new com.tencent.huanji.localres.model.LocalApkInfoCreator();
    /**
     * Values for mApkState, which starts at APK_STATE_NORMAL.
     */
    public static final int APK_STATE_INSTALL = 2;
    public static final int APK_STATE_NORMAL = 1;
    public static final int APK_STATE_SILENT_INSTALL = 3;
    public static final byte APP_INSTALL_TYPE_NO_SYSTEM = 1;
    public static final byte APP_INSTALL_TYPE_SYSTEM = 2;
    /**
     * Results of getAppType and getApkType; APP_SYSTEM_UPDATE_TYPE comes only from getApkType.
     */
    public static final byte APP_NORMAL_TYPE = 1;
    public static final byte APP_SYSTEM_TYPE_ = 2;
    public static final byte APP_SYSTEM_UPDATE_TYPE = 4;
    public static final int ILLEGAL_LAUNCH_TIME = -1;
    /**
     * Values for mInstalleLocation, which starts at INSTALL_LOCATION_PHONE.
     */
    public static final int INSTALL_LOCATION_PHONE = 1;
    public static final int INSTALL_LOCATION_SDCARD = 2;
    public int flags;
    public int launchCount;
    public int mAppIconRes;
    public long mAppid;
    public String mAppName;
    public long mBatteryUsage = 0;
    public long mDataUsage = 0;
    /**
     * Third part of the identity key; LocalApkManager.updateInstallState treats 0 specially when
     * version codes tie.
     */
    public int mGrayVersionCode = 0;
    public long mInstallDate;
    /**
     * Set together with mIsUpdateApk by LocalApkManager.updateInstallState, from a comparison with
     * the installed package.
     */
    public boolean mInstall = false;
    public byte mInstalleLocation = 1;
    public String mLocalFilePath;
    public String mLocalFilePath_BackUp;
    /**
     * Both launch times start at ILLEGAL_LAUNCH_TIME (-1) until something sets them.
     */
    public long mFakeLastLaunchTime = ILLEGAL_LAUNCH_TIME;
    public long mLastLaunchTime = ILLEGAL_LAUNCH_TIME;
    public long mLastModified = 0;
    public String mPackageName;
    public boolean mIsSelect = false;
    public int mApkState = 1;
    /**
     * Chooses whether LocalApkManager files this APK under internalApks or externalApks;
     * parseApkInfo sets it true only for source 1.
     */
    public boolean mIsInternalDownload = true;
    public boolean mIsEmpty = false;
    public boolean mIsHistory = false;
    public boolean mIsSmartSlect = false;
    public boolean mIsUpdateApk = false;
    public boolean mIsEnabled = true;
    public String mSortKey;
    public int mBeanInstalled = 0;
    public int mUid;
    public int mVersionCode;
    public String mVersionName;
    public String manifestMd5;
    public String signature;
    public long occupySize = 0;
    public boolean isCommercialApp = false;
    public String mIconLocalPath = "";
    public String fileListMd5;
    public String cutEocdMd5;

    public LocalApkInfo() {

    }

    /**
     * apkFileSize and installDate are boxed and are unboxed on assignment, so passing null throws
     * NullPointerException. Fields not taken here keep their declared defaults.
     */
    public LocalApkInfo(String packageName, String versionName, String appName, String sortKey, int iconRes,
                        int versionCode, int launchCount, int flags, Long apkFileSize, Long installDate, String signature, String manifestMd5,
                        String localFilePath, long dataUsage, long batteryUsage, String fileListMd5, String cutEocdMd5) {
        mPackageName = packageName;
        mVersionName = versionName;
        mAppName = appName;
        mSortKey = sortKey;
        mAppIconRes = iconRes;
        mVersionCode = versionCode;
        this.launchCount = launchCount;
        this.flags = flags;
        occupySize = apkFileSize;
        mInstallDate = installDate;
        this.signature = signature;
        this.manifestMd5 = manifestMd5;
        mLocalFilePath = localFilePath;
        mDataUsage = dataUsage;
        mBatteryUsage = batteryUsage;
        this.fileListMd5 = fileListMd5;
        this.cutEocdMd5 = cutEocdMd5;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes a fixed sequence that LocalApkInfoCreator.readFromParcel reads back in the same
     * order, with booleans as 1/0 bytes. Fields left out, such as mGrayVersionCode,
     * mIsInternalDownload and mInstall, arrive at their defaults. The flags parameter is
     * Parcelable's write flag, not this.flags.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPackageName);
        dest.writeString(mVersionName);
        dest.writeString(mAppName);
        dest.writeString(mSortKey);
        dest.writeInt(mAppIconRes);
        dest.writeInt(mVersionCode);
        dest.writeInt(launchCount);
        dest.writeInt(this.flags);
        dest.writeLong(occupySize);
        dest.writeLong(mInstallDate);
        dest.writeString(signature);
        dest.writeString(manifestMd5);
        dest.writeString(fileListMd5);
        dest.writeString(mLocalFilePath);
        dest.writeLong(mLastLaunchTime);
        dest.writeLong(mFakeLastLaunchTime);
        dest.writeLong(mDataUsage);
        dest.writeLong(mBatteryUsage);
        dest.writeByte(mInstalleLocation);
        dest.writeInt(mUid);
        dest.writeByte((byte) (mIsSelect ? 1 : 0));
        dest.writeByte((byte) (mIsSmartSlect ? 1 : 0));
        dest.writeByte((byte) (mIsEnabled ? 1 : 0));
        dest.writeString(cutEocdMd5);
    }

    @Override
    public int hashCode() {
        // Hashes the same key LocalApkManager uses for its caches; with no package name the key is
        // that missing name, and null hashes to 0.
        String hash = getLocalApkInfoKey();
        return hash == null ? 0 : hash.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Compares the key fields one by one, so a null key or keys that concatenate alike do not
        // matter here.
        if (!(other instanceof LocalApkInfo))
            return false;
        LocalApkInfo o = (LocalApkInfo) other;
        return TextUtils.equals(mPackageName, o.mPackageName) && mVersionCode == o.mVersionCode
                && mGrayVersionCode == o.mGrayVersionCode;
    }

    public String getLocalApkInfoKey() {
        if (TextUtils.isEmpty(mPackageName))
            return mPackageName;

        // Plain concatenation, e.g. package com.example.app, version 12, gray 0 gives
        // com.example.app120.
        return mPackageName + mVersionCode + mGrayVersionCode;
    }

    public Intent getStartIntent() {
        // Asks the package manager for the launcher intent, which is null when the package is not
        // installed or has no launcher activity.
        return AstApp.getInstance().getPackageManager().getLaunchIntentForPackage(mPackageName);
    }

    public byte getAppType() {
        return ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) ? APP_SYSTEM_TYPE_ : APP_NORMAL_TYPE;
    }

    public byte getApkType() {
        // FLAG_SYSTEM is tested first, so flags holding both bits give APP_SYSTEM_TYPE_ (2).
        // APP_SYSTEM_UPDATE_TYPE (4) appears only when FLAG_UPDATED_SYSTEM_APP is set without
        // FLAG_SYSTEM.
        if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return APP_SYSTEM_TYPE_;
        } else if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return APP_SYSTEM_UPDATE_TYPE;
        }
        return APP_NORMAL_TYPE;
    }

}
