/*
 * Holds the saved view state for CustomCoordView: the parent's state nested as its own Parcelable
 * plus two int values, written by writeToParcel and read back by the constructor that takes a
 * Parcel.
 */
package com.tencent.huanji.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

class CustomCoordView$SavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    Parcelable superState;
    int firstValue;
    int secondValue;

    CustomCoordView$SavedState(Parcelable superState) {
        // The base class gets EMPTY_STATE, so the real parent state travels only in the superState
        // field.
        super(EMPTY_STATE);
        this.superState = superState;
    }

    CustomCoordView$SavedState(Parcel in) {
        super(in);
        // The support library's class loader is used so the nested parent state can be rebuilt
        // when it is unmarshalled.
        this.superState = in.readParcelable(CoordinatorLayout.class.getClassLoader());
        this.firstValue = in.readInt();
        this.secondValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The write order must match the Parcel constructor's read order: nested state, then
        // firstValue, then secondValue.
        out.writeParcelable(this.superState, flags);
        out.writeInt(this.firstValue);
        out.writeInt(this.secondValue);
    }

}
