package com.tencent.huanji.accessibility.autoset;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.tencent.huanji.R;
import com.tencent.huanji.accessibility.AccessibilityDispatcher;
import com.tencent.huanji.accessibility.NodeSearcher;

/**
 * Opens the system accessibility settings and, while the service sees the settings windows,
 * taps this app's entry, its switch and the confirmation, so the service is turned on.
 */
public class AutosetManager extends NodeSearcher {

    private static AutosetManager instance;
    /** True from the settings launch until the transparent page comes back. */
    public volatile boolean launching;
    private Context context;

    public static synchronized AutosetManager getInstance() {
        if (instance == null) {
            instance = new AutosetManager();
        }
        return instance;
    }

    /**
     * newTask opens the settings in a task of their own (needed from a non-activity context).
     */
    public void startAutoset(Context context, boolean newTask) {
        this.context = context.getApplicationContext();
        launching = true;
        AccessibilityDispatcher.getInstance().setAction(5);
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void handleEvent(AccessibilityEvent event, AccessibilityNodeInfo root) {
        if (root == null || context == null) {
            return;
        }
        if (clickByText(context.getString(R.string.app_name), root, true)) {
            return;
        }
        if (clickByClassName("android.widget.Switch", root)) {
            return;
        }
        if (clickByAnyText("android.widget.Button", new String[]{"确定", "OK", "允许", "Allow"}, root)) {
            AccessibilityDispatcher.getInstance().resetAction("autoset");
        }
    }
}
