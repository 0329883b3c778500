package com.tencent.huanji.accessibility.controller;

import com.tencent.huanji.accessibility.AccessibilityDispatcher;
import com.tencent.huanji.accessibility.HJBAccessibilityService;

/**
 * Knows whether the accessibility service is bound; when it goes away, the pending action
 * (auto-install or auto-set) is dropped.
 */
public class AccessibilityController {

    private static AccessibilityController instance;
    public volatile HJBAccessibilityService service;

    public static synchronized AccessibilityController getInstance() {
        if (instance == null) {
            instance = new AccessibilityController();
        }
        return instance;
    }

    public void onServiceConnected(HJBAccessibilityService service) {
        this.service = service;
    }

    public void onServiceUnbind() {
        service = null;
        AccessibilityDispatcher.getInstance().resetAction("unbind");
    }
}
