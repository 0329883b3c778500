/*
 * Brings the app back to the foreground after accessibility is enabled. It moves the app's tasks
 * to the front, then starts the transparent activity with extras that make it finish on its next
 * resume. The launch is skipped for function 1 unless the source is one of three listed strings.
 */
package com.tencent.huanji.accessibility.intro;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;

import com.tencent.huanji.AstApp;

import java.lang.reflect.Method;
import java.util.List;

class LaunchTransparentRunnable implements Runnable {

    final AccessibilityIntroManager manager;

    LaunchTransparentRunnable(AccessibilityIntroManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Prefers the stored activity; if that reference exists but was cleared, get() returns
        // null and the launch below uses the application context instead.
        Activity fromWhere = null;
        if (manager.activityRef != null) {
            fromWhere = manager.activityRef.get();
        } else {
            fromWhere = AstApp.getCurrentActivity();
        }

        // Example: function 1 from "tool_bar" launches; function 1 from any other unlisted source
        // does nothing; any function other than 1 always launches.
        if (manager.function == 1
                && !manager.jumpFrom.equals("yybsettings")
                && !manager.jumpFrom.equals("float_window_for_enhance")
                && !manager.jumpFrom.equals("tool_bar")) {
            //do nothing
        } else {
            Intent intent = new Intent(AstApp.self(), HJBAccessibilityTransparentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra("from_sys_setting_activity", true);
            intent.putExtra("kill_self", true);

            // getAppTasks and AppTask.moveToFront exist from API 21, so they are called by
            // reflection only there; a failure is printed and the launch goes on.
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    ActivityManager am = (ActivityManager) AstApp.self().getSystemService("activity");
                    Method getRunningTasks = am.getClass().getMethod("getAppTasks");
                    List lists = (List) getRunningTasks.invoke(am);

                    for (int i = 0; i < lists.size(); i++) {
                        Object activityTask = lists.get(i);
                        Method moveToFront = activityTask.getClass().getMethod("moveToFront");
                        moveToFront.invoke(activityTask);
                    }
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }

            if (null != fromWhere) {
                fromWhere.startActivity(intent);
            } else {
                // The application context has no task of its own, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AstApp.self().startActivity(intent);
            }

            if (manager.activityRef != null) {
                // Clearing drops the stored activity, so a later run without a new setJumpInfo
                // falls back to the application context.
                manager.activityRef.clear();
            }
        }
    }
}
