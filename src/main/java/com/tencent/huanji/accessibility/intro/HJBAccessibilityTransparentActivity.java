/*
 * Invisible activity used as a return point around the system settings screen. Intent extras, read
 * in onCreate and again in onNewIntent, set three flags. onResume then either clears
 * AutosetManager's launching flag, sends message 1226 and finishes, or opens accessibility
 * settings through the manager.
 */
package com.tencent.huanji.accessibility.intro;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.accessibility.autoset.AutosetManager;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.event.EventDispatcher;

public class HJBAccessibilityTransparentActivity extends BaseActivity {

    public EventDispatcher eventDispatcher = AstApp.self().getEventDispatcher();

    public boolean fromSysSettings = false;
    public boolean isAccessibility = false;
    public boolean killSelf = false;
    /**
     * Counts resumes; the second resume of one instance takes the finishing branch, even without
     * the settings extra.
     */
    public int resumeCount = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        parseIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;

        // Trace: LaunchTransparentRunnable's intent sets from_sys_setting_activity to true, so
        // that resume clears launching, sends message 1226 with no payload, and finishes.
        if (fromSysSettings) {
            AutosetManager.getInstance().launching = false;
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1226, null));
            finish();
        } else if (resumeCount > 1) {
            AutosetManager.getInstance().launching = false;
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1226, null));
            finish();
        } else {
            // Finishing here does not return, so when isAccessibility is also set, settings are
            // still opened from this finishing activity.
            if (killSelf) {
                AutosetManager.getInstance().launching = false;
                this.finish();
            }

            if (isAccessibility) {
                AccessibilityIntroManager.getInstance().launchAccessibilitySettings(this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-parsing is needed because a reused instance, brought forward by CLEAR_TOP, gets new
        // extras only here; getIntent() still returns the first intent.
        this.parseIntent(intent);
    }

    public void parseIntent(Intent intent) {
        if (null != intent) {
            // A missing extra yields false and overwrites the old value, while kill_self below
            // keeps its previous value when the extra is absent.
            fromSysSettings = intent.hasExtra("from_sys_setting_activity")
                    && intent.getBooleanExtra("from_sys_setting_activity", false);

            isAccessibility = intent.hasExtra("is_accessibility")
                    && intent.getBooleanExtra("is_accessibility", false);

            if (intent.hasExtra("kill_self")) {
                killSelf = intent.getBooleanExtra("kill_self", false);
            }
        }
    }
}
