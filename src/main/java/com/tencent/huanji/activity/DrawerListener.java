/*
 * Makes the main content follow the settings drawer as it slides. It also hides the user icon once
 * the drawer is more than half open and shows it again only when the drawer has fully closed.
 */
package com.tencent.huanji.activity;

import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerListener implements DrawerLayout.DrawerListener {

    final SwitchPhoneActivity activity;

    DrawerListener(SwitchPhoneActivity switchPhoneActivity) {
        this.activity = switchPhoneActivity;
    }

    @Override
    public void onDrawerSlide(View view, float f) {
        // setLayerType and setLeft exist only from API 11, so older devices just redraw and the
        // content does not shift.
        if (Build.VERSION.SDK_INT >= 11) {
            // Layer type 2 is a hardware layer, used only while sliding; onDrawerOpened and
            // onDrawerClosed set it back to none (0).
            this.activity.content.setLayerType(2, null);
            // The content's left edge is pinned to the drawer's right edge, so the content moves
            // by exactly the drawer's visible width.
            this.activity.content.setLeft(view.getRight());
        }
        this.activity.content.invalidate();
        // The slide offset runs from 0 to 1, so the icon turns invisible (4) past halfway, for
        // example at 0.6 but not at 0.5.
        if (f > 0.5d) {
            this.activity.rlUserIcon.setVisibility(4);
        }
    }

    @Override
    public void onDrawerOpened(View view) {
        if (Build.VERSION.SDK_INT >= 11) {
            this.activity.content.setLayerType(0, null);
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        // The icon is restored only here, so a drawer that stops part-way open keeps it hidden.
        this.activity.rlUserIcon.setVisibility(0);
        if (Build.VERSION.SDK_INT >= 11) {
            this.activity.content.setLayerType(0, null);
        }
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }
}
