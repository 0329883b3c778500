/*
 * Click handler that calls PermissionManager.requestPermission with the application context, not
 * the activity, and 0 as the second argument. The clicked view is ignored.
 */
package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.permission.PermissionManager;

class PermissionClickListener implements View.OnClickListener {
    final SelectItemsActivity outerActivity;

    PermissionClickListener(SelectItemsActivity activity) {
        this.outerActivity = activity;
    }

    public void onClick(View v) {
        PermissionManager.requestPermission(AstApp.getInstance().getApplicationContext(), 0);
    }
}
