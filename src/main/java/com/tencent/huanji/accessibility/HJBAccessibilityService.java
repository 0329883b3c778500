package com.tencent.huanji.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.accessibility.controller.AccessibilityController;
import com.tencent.huanji.utils.LogUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Requires API 16 because the node helpers rely on isVisibleToUser and the accessibility settings
 * checks it makes.
 */
@TargetApi(16)
public class HJBAccessibilityService extends AccessibilityService {
    /**
     * Set when the system connects the service and cleared in onDestroy. Volatile so other threads
     * see the current value.
     */
    public static volatile HJBAccessibilityService instance = null;
    private static String currentPackage;

    public LayoutInflater layoutInflater = null;
    public WindowManager windowManager = null;
    public PackageInstallReceiver installReceiver = new PackageInstallReceiver(this);
    public Set<String> watchedPackages = Collections.synchronizedSet(new HashSet());

    /**
     * Returns null once the user has switched the service off in settings, even if the object
     * still exists, and drops the stale reference.
     */
    public static synchronized HJBAccessibilityService getInstance() {
        if ((instance != null) && (!AccessibilityHelper.isAccessibilityEnabled())) {
            instance = null;
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Package broadcasts only match when the data scheme is "package"; without addDataScheme
        // the receiver gets none of them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_INSTALL");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addDataScheme("package");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(this.installReceiver, filter);
        this.layoutInflater = ((LayoutInflater) getSystemService("layout_inflater"));
        this.windowManager = ((WindowManager) getSystemService("window"));
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Published only after the system has bound the service, so getInstance never hands out an
        // unconnected service.
        instance = this;
        AccessibilityHelper.markAccessibilityUsed();
        AccessibilityController.getInstance().onServiceConnected(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.warn("Accessibility", "HJBAccessibilityService--onUnbind");
        if (Global.isDebug()) {
            Toast.makeText(AstApp.self(), "HJBAccessibilityService--onUnbind", Toast.LENGTH_LONG).show();
        }
        // Tells the controller before the superclass handles the unbind.
        AccessibilityController.getInstance().onServiceUnbind();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        unregisterReceiver(this.installReceiver);
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // A failure in a handler is logged and swallowed so it cannot stop event delivery, and the
        // package tracking below still runs.
        try {
            AccessibilityDispatcher.getInstance().dispatchEvent(event, this);
        } catch (Throwable t) {
            LogUtil.warn("Accessibility", "MSG = " + t.getMessage());
        }
        int eType = event.getEventType();
        // Only window state changes update the foreground package; other event types are ignored
        // here.
        if (eType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            CharSequence pkg = event.getPackageName();
            currentPackage = pkg == null ? null : pkg.toString();
            return;
        }
    }

    /**
     * Packages added here are the ones whose PACKAGE_ADDED broadcast wakes the install queue.
     */
    public void addWatchedPackage(String packageName) {
        this.watchedPackages.add(packageName);
    }
}
