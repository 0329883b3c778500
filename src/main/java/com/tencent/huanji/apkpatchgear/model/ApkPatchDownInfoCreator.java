/*
 * Parcelable.Creator behind ApkPatchDownInfo.CREATOR. The raw interface methods delegate to typed
 * helpers that call the Parcel constructor.
 */
package com.tencent.huanji.apkpatchgear.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ApkPatchDownInfoCreator implements Parcelable.Creator {
    public ApkPatchDownInfo createInfo(Parcel parcel) {
        return new ApkPatchDownInfo(parcel);
    }

    public ApkPatchDownInfo[] createInfoArray(int size) {
        return new ApkPatchDownInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createInfoArray(size);
    }
}
