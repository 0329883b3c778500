/*
 * A CoordinatorLayout whose saved instance state is wrapped in CustomCoordView$SavedState on save
 * and unwrapped on restore; all other layout behaviour is inherited unchanged.
 */
package com.tencent.huanji.component;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

public class CustomCoordView extends CoordinatorLayout{

    public CustomCoordView(Context context) {
        super(context);
    }
    public CustomCoordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将父类状态包装进自定义的 SavedState
     */
    @Override
    protected Parcelable onSaveInstanceState() {

        Parcelable superState = super.onSaveInstanceState();

        CustomCoordView$SavedState ss = new CustomCoordView$SavedState(superState);

        return ss;
    }


    /**
     * 从自定义的 SavedState 中取出父类状态并恢复
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // Any other Parcelable, including null, is passed to the parent untouched.
        if (!(state instanceof CustomCoordView$SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        CustomCoordView$SavedState ss = (CustomCoordView$SavedState) state;

        // Only the nested parent state is restored; firstValue and secondValue are read from the
        // parcel but not applied here.
        super.onRestoreInstanceState(ss.superState);
    }

}
