/*
 * Holds one shared record of where a request to enable accessibility came from and which function
 * it serves, and drives the flow that opens the system accessibility settings. setJumpInfo must
 * run first: it stores the source string, the function code and a soft reference to an activity,
 * and later runs read all three. launchAccessibilitySettings registers a settings observer, then
 * starts background runs that open settings and log a trigger event. When the observer sees the
 * service enabled it may call launchTransparentActivity, and the intro activity reads
 * getDeclareScene and getDeclareSubtitle to build its text.
 */
package com.tencent.huanji.accessibility.intro;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.accessibility.autoset.AutosetManager;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.lang.ref.SoftReference;

/**
 * 无障碍功能介绍管理器
 */
public class AccessibilityIntroManager {

    static final String TAG = "<"
            + AccessibilityIntroManager.class.getSimpleName()
            + "> ";
    /**
     * Created lazily by getInstance; because that method is synchronized, two threads cannot each
     * create an instance.
     */
    private static AccessibilityIntroManager instance = null;
    String jumpFrom = null;
    // 1 加速, 2 自动安装, 3 悬浮窗, 4 数据权限
    int function = 0;
    //防范内存泄露
    SoftReference<Activity> activityRef = null;
    /**
     * Set when registerSettingsObserver registers an observer and cleared by SettingsObserver once
     * the service is enabled, so repeated launches add no second observer while one is pending;
     * volatile so a write on one thread is seen on others.
     */
    volatile boolean monitoring = false;

    private AccessibilityIntroManager() {
    }

    public synchronized static AccessibilityIntroManager getInstance() {
        if (instance == null) {
            instance = new AccessibilityIntroManager();
        }
        return instance;
    }

    public void setJumpInfo(Context context, String jumpFromWhere, int forFunction) {
        this.jumpFrom = jumpFromWhere;
        this.function = forFunction;

        // An Activity context is kept directly; any other context falls back to the app's current
        // activity, which may be null, giving a reference whose get() returns null.
        if (context instanceof Activity) {
            activityRef = new SoftReference<Activity>((Activity) context);
        } else {
            activityRef = new SoftReference<Activity>(AstApp.getCurrentActivity());
        }

        AutosetManager.getInstance().startAutoset(context, true);
    }

    void launchAccessibilitySettings(Context context) {
        // The observer is registered before settings open, so an enable made right after the
        // screen appears is still caught; the two runs below start on worker threads with no fixed
        // order between them.
        registerSettingsObserver(context);
        TemporaryThreadManager.get().start(new StartSettingsRunnable(this, context));
        TemporaryThreadManager.get().start(new TriggerStatRunnable(this));
    }
    
    public String getDeclareScene() {
        // Example: function 3 with jumpFrom "tool_bar" matches no branch and falls to the install
        // string, the same result as function 0.
        if (function == 2) {
            return AstApp.self().getString(R.string.accessibility_declare_scence_install);
        } else if (function == 1) {
            return AstApp.self().getString(R.string.accessibility_declare_scence_accelerate);
        } else if (function == 3
                && (TextUtils.equals(jumpFrom, "float_window")
                || TextUtils.equals(jumpFrom, "settings_float_window")
                || TextUtils.equals(jumpFrom, "assistant_float_window"))) {
            return AstApp.self().getString(R.string.accessibility_declare_scence_float_window);
        } else if (function == 4
                && (TextUtils.equals(jumpFrom, "deep_accelerate_data_perssion")
                || TextUtils.equals(jumpFrom, "assistant_data_perssion"))) {
            return AstApp.self().getString(R.string.accessibility_declare_scence_data_perssion);
        }

        return AstApp.self().getString(R.string.accessibility_declare_scence_install);
    }

    public String getDeclareSubtitle() {
        if (function == 2) {
            return "安装无需频繁确认";
        } else if (function == 1) {
            return "可快速清理后台应用";
        } else if (function == 3) {
            return "";
        }
        return "安装无需频繁确认";
    }

    private void registerSettingsObserver(Context context) {
        if (!monitoring) {
            ContentResolver contentResolver = context.getContentResolver();
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread.
            SettingsObserver contentObserver = new SettingsObserver(this, new Handler(), contentResolver);
            contentObserver.register(contentResolver);
            monitoring = true;
        }
    }

    public void launchTransparentActivity() {
        TemporaryThreadManager.get().start(new LaunchTransparentRunnable(this));
    }
}
