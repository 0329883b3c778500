/*
 * Actions for the two-button exit dialog shown while downloads run; only the right button acts.
 * When the saved continue-download setting is on, the task moves to the background before the
 * activity finishes; otherwise the activity finishes and the app exits.
 */
package com.tencent.huanji.utils;

import android.app.Activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;

final class ExistDownloadDialogInfo extends AppConst.TwoBtnDialogInfo {
    @Override
    public void onCancell() {}
    
    final Activity activity;
    ExistDownloadDialogInfo(Activity a) {
        activity=a;
    }


    @Override
    public void onLeftBtnClick() {
    }


    @Override
    public void onRightBtnClick() {
        if (ConfigManager.getInstance().isKeyExistContinueDownload()) {
            FunctionUtils.moveToBackground(activity);
            activity.finish();
        } else {
            activity.finish();
            AstApp.getInstance().exit(AstApp.getInstance());
        }
    }
}
