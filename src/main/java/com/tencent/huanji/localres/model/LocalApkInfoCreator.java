/*
 * Rebuilds LocalApkInfo objects from a Parcel for LocalApkInfo.CREATOR. readFromParcel must read
 * fields in exactly the order writeToParcel writes them: Parcel values carry no names, so one
 * mismatch shifts every later field.
 */
package com.tencent.huanji.localres.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalApkInfoCreator implements Parcelable.Creator {
    LocalApkInfoCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    /**
     * Starts from the no-arg constructor, so fields writeToParcel skips keep their declared
     * defaults, e.g. mGrayVersionCode 0, mIsInternalDownload true, mInstall false and
     * mLastModified 0.
     */
    public LocalApkInfo readFromParcel(Parcel parcel) {
        LocalApkInfo info = new LocalApkInfo();
        info.mPackageName = parcel.readString();
        info.mVersionName = parcel.readString();
        info.mAppName = parcel.readString();
        info.mSortKey = parcel.readString();
        info.mAppIconRes = parcel.readInt();
        info.mVersionCode = parcel.readInt();
        info.launchCount = parcel.readInt();
        info.flags = parcel.readInt();
        info.occupySize = parcel.readLong();
        info.mInstallDate = parcel.readLong();
        info.signature = parcel.readString();
        info.manifestMd5 = parcel.readString();
        info.fileListMd5 = parcel.readString();
        info.mLocalFilePath = parcel.readString();
        info.mLastLaunchTime = parcel.readLong();
        info.mFakeLastLaunchTime = parcel.readLong();
        info.mDataUsage = parcel.readLong();
        info.mBatteryUsage = parcel.readLong();
        info.mInstalleLocation = parcel.readByte();
        info.mUid = parcel.readInt();
        // Each boolean comes back from a single byte, and any nonzero byte reads as true, matching
        // the 1/0 that writeToParcel writes.
        info.mIsSelect = parcel.readByte() != 0;
        info.mIsSmartSlect = parcel.readByte() != 0;
        info.mIsEnabled = parcel.readByte() != 0;
        info.cutEocdMd5 = parcel.readString();
        return info;
    }

    public LocalApkInfo[] createArray(int size) {
        return null;
    }

}
