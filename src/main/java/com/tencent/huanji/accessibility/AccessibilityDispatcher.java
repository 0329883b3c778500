package com.tencent.huanji.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityEvent;

import com.tencent.huanji.accessibility.autoinstall.AccessibilityAutoInstall;
import com.tencent.huanji.accessibility.autoset.AutosetManager;
import com.tencent.huanji.utils.LogUtil;

/**
 * Routes accessibility events to the feature chosen by setAction. The value 0 means events are
 * dropped.
 */
public class AccessibilityDispatcher {

    private static final String logTag = "<" + AccessibilityDispatcher.class.getSimpleName() + "> ";

    private static AccessibilityDispatcher instance = null;
    private int action = 0;
    private final Object lock = new Object();

    private AccessibilityDispatcher() {

    }

    public static synchronized AccessibilityDispatcher getInstance() {
        if (instance == null) {
            instance = new AccessibilityDispatcher();
        }
        return instance;
    }

    @TargetApi(16)
    public void dispatchEvent(AccessibilityEvent event, AccessibilityService service) {
        if (service != null) {
            // The same lock guards setAction and resetAction, so an action change never happens
            // partway through handling an event.
            synchronized (lock) {
                switch (action) {
                    case 2: // auto install
                        AccessibilityAutoInstall.getInstance().handleEvent(event, service.getRootInActiveWindow());
                        break;
                    case 5: // auto set
                        AutosetManager.getInstance().handleEvent(event, service.getRootInActiveWindow());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void setAction(int action) {
        synchronized (lock) {
            this.action = action;
        }
    }

    public void resetAction(String from) {
        LogUtil.info("accessibility", "<service> resetAction from : " + from);
        synchronized (lock) {
            action = 0;
        }
    }
}
