package com.tencent.huanji.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the page's scroll view from taking the drags meant for the recommended-app list.
 */
class GridTouchListener implements View.OnTouchListener {
    final AppInstallActivity activity;

    GridTouchListener(AppInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return false;
    }
}
