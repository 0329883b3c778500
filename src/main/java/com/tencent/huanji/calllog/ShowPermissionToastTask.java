/*
 * Shows a short toast with the no-permission-to-write-call-log string through the manager's
 * context; insertCallLogs posts it to the main handler when the permission check fails.
 */
package com.tencent.huanji.calllog;

import android.widget.Toast;

import com.tencent.huanji.R;

class ShowPermissionToastTask implements Runnable {
    final CallLogManager callLogManager;

    ShowPermissionToastTask(CallLogManager callLogManager) {
        this.callLogManager = callLogManager;
    }

    public void run() {
        Toast.makeText(this.callLogManager.context,
                this.callLogManager.context.getString(R.string.no_permission_write_callog),
                Toast.LENGTH_SHORT).show();
    }
}
