/*
 * Single-button dialog built by InstallManager.createInstallIntroDialog; pressing the button posts
 * message 1997 to the app event dispatcher, while cancelling posts nothing.
 */
package com.tencent.huanji.utils.install;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;

class InstallIntroDialogInfo extends AppConst.OneBtnDialogInfo {

    final InstallManager manager;


    InstallIntroDialogInfo(InstallManager installManager) {
        this.manager = installManager;
    }

    @Override
    public void onBtnClick() {
        AstApp.getInstance().getEventDispatcher().sendMessage(this.manager.eventDispatcher.obtainMessage(1997));
    }

    @Override
    public void onCancell() {
    }
}
