package com.tencent.huanji.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.permission.PermissionManager;
import com.tencent.huanji.st.page.STPageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: page ids for statistics, the current-activity and background tracking,
 * the app-exit broadcast, dialogs closed with the screen, and permission results.
 */
public abstract class BaseActivity extends Activity {

    private static final CheckBackgroundHandler checkBackgroundHandler =
            new CheckBackgroundHandler(Looper.getMainLooper());
    private static int startedCount = 0;

    public STPageInfo stPageInfo = new STPageInfo();
    private final List<Dialog> dialogs = new ArrayList<>();
    private ActivityExitReceiver exitReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitReceiver = new ActivityExitReceiver(this);
        IntentFilter filter = new IntentFilter("com.tencent.huanji.action.EXIT_APP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(exitReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, filter);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
        checkBackgroundHandler.removeMessages(10086);
        if (AstApp.isBackground()) {
            AstApp.setBackground(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AstApp.setCurrentActivity(this);
        PermissionManager.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
        checkBackgroundHandler.sendEmptyMessageDelayed(10086, 500);
    }

    @Override
    protected void onDestroy() {
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
            exitReceiver = null;
        }
        if (AstApp.getCurrentActivity() == this) {
            AstApp.setCurrentActivity(null);
        }
        super.onDestroy();
    }

    /** Called when AstApp.exit broadcasts the exit action: every open screen closes. */
    public void onAppExit(Intent intent) {
        finish();
    }

    /** No screen is started any more: the app went to the background; note the time once. */
    public static void checkAppIsGoBackground() {
        if (startedCount <= 0 && !AstApp.isBackground()) {
            AstApp.setBackground(true);
            ConfigManager.getInstance().put("key_go_background_time", System.currentTimeMillis());
        }
    }

    public void addDialog(Dialog dialog) {
        if (dialog != null) {
            dialogs.add(dialog);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public int getPageId() {
        return 2000;
    }

    public STPageInfo getPageInfo() {
        stPageInfo.scene = getActivityPageId();
        stPageInfo.sourceScene = getActivityPrePageId();
        return stPageInfo;
    }

    public int getActivityPageId() {
        return getPageId();
    }

    public STPageInfo getStPageInfo() {
        return getPageInfo();
    }

    public int getActivityPrePageId() {
        Intent intent = getIntent();
        return intent == null ? 2000 : intent.getIntExtra("preActivityTagName", 2000);
    }
}
