/*
 * Two-button dialog whose buttons each post a distinct message code to the app event dispatcher,
 * using a message obtained from the owning InstallManager's dispatcher; dismissing it posts
 * nothing.
 */
package com.tencent.huanji.utils.install;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;

class AccessibilityIntroDialogInfo extends AppConst.TwoBtnDialogInfo {

    final InstallManager manager;

    AccessibilityIntroDialogInfo(InstallManager installManager) {
        this.manager = installManager;
    }

    @Override
    public void onLeftBtnClick() {
        // The left button sends 1999; the right button below sends 1998.
        AstApp.getInstance().getEventDispatcher().sendMessage(this.manager.eventDispatcher.obtainMessage(1999));
    }

    @Override
    public void onRightBtnClick() {
        AstApp.getInstance().getEventDispatcher().sendMessage(this.manager.eventDispatcher.obtainMessage(1998));
    }

    @Override
    public void onCancell() {
    }
}
