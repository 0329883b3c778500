package com.tencent.huanji.component;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CustomCoordView's saved state from a parcel.
 */
class SavedStateCreator implements Parcelable.Creator<CustomCoordView$SavedState> {

    @Override
    public CustomCoordView$SavedState createFromParcel(Parcel in) {
        return new CustomCoordView$SavedState(in);
    }

    @Override
    public CustomCoordView$SavedState[] newArray(int size) {
        return new CustomCoordView$SavedState[size];
    }
}
