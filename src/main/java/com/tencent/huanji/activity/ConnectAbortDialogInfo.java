/*
 * Two-button dialog model for aborting a connected session. Only the right button acts: it stops
 * the switch in the background, reports which side aborted, and closes the connect activity.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.TemporaryThreadManager;

class ConnectAbortDialogInfo extends AppConst.TwoBtnDialogInfo {
    final ConnectActivity activity;

    ConnectAbortDialogInfo(ConnectActivity connectActivity) {
        activity = connectActivity;
    }

    @Override
    public void onLeftBtnClick() {
    }

    @Override
    public void onRightBtnClick() {
        // Stopping runs on a worker thread, so the report and finish below do not wait for it to
        // complete.
        TemporaryThreadManager.get().start(new ConnectAbortCleanupRunnable(this));
        // Phone type 1 reports the new-phone abort event; any other value reports the old-phone
        // one.
        if(activity.phoneType == 1) {
            EventReporter.report("NewPhone_UserAbort_After_Connected");
        } else {
            EventReporter.report("OldPhone_UserAbort_After_Connected");
        }
        activity.finish();
    }

    @Override
    public void onCancell() {
    }
}
