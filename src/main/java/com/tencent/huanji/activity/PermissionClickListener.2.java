package com.tencent.huanji.activity;

import android.view.View;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.permission.PermissionManager;

/**
 * Requests permission through the application context rather than the activity, with request code
 * 0.
 */
class PermissionClickListener implements View.OnClickListener {

    final SelectItemsActivity activity;

    PermissionClickListener(SelectItemsActivity selectItemsActivity) {
        this.activity = selectItemsActivity;
    }

    @Override
    public void onClick(View view) {
        PermissionManager.requestPermission(AstApp.getInstance().getApplicationContext(), 0);
    }
}
