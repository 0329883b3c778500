/*
 * Reacts to changes in the enabled-services setting. Once accessibility is enabled it unregisters
 * itself and resets the manager's monitoring flag so a later launch can register again. It then
 * reports auto-install statistics for function 2, may bring the app back through the manager, and
 * logs a started event on a worker thread.
 */
package com.tencent.huanji.accessibility.intro;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;

import com.tencent.huanji.accessibility.AccessibilityHelper;
import com.tencent.huanji.accessibility.autoinstall.AutoInstallStatistics;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

class SettingsObserver extends AccessibilityObserver {

    final ContentResolver resolver;
    final AccessibilityIntroManager manager2;

    SettingsObserver(AccessibilityIntroManager manager, Handler handler, 
            ContentResolver resolver) {
        super(manager, handler);
        this.manager2 = manager;
        this.resolver = resolver;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        LogUtil.debug("accessibility", AccessibilityIntroManager.TAG + "monitorAccessibilityService onChange, selfChange : "
                + selfChange + ", uri : " + uri);

        // Changes that leave accessibility disabled are ignored, and the observer stays
        // registered.
        if (AccessibilityHelper.isAccessibilityEnabled()) {
            unregister(resolver);
            manager2.monitoring = false;
            // The right-hand test requires function 2, which already satisfies function != 1, so
            // the whole condition holds exactly when function is 2.
            if ((manager2.function != 1
                    || manager2.jumpFrom.equals("float_window_for_enhance")
                    || manager2.jumpFrom.equals("tool_bar"))
                    && manager2.function == 2) {
                AutoInstallStatistics.setEnabled(true);
                AutoInstallStatistics.report();
            }
            LogUtil.debug("accessibility", "monitorAccessibilityService---mForFunction = " + manager2.function + ", mJumpFromWhere = " + manager2.jumpFrom);
            // Function 1 from these two sources skips the call; every other case calls
            // launchTransparentActivity, which itself then launches only for non-1 functions or
            // function 1 from "yybsettings".
            if (manager2.function == 1
                    && (manager2.jumpFrom.equals("float_window_for_enhance")
                    || manager2.jumpFrom.equals("tool_bar"))) {
                //do nothing 
            } else {
                manager2.launchTransparentActivity();
            }
            
            TemporaryThreadManager.get().start(new StartedStatRunnable(this));
        }
    }

}
