/*
 * Application class that keeps process-wide state in static fields. onCreate finds the current
 * process name, and only in the process named exactly like the package does it wire the event
 * dispatcher to the event controller. That process also runs two startup tasks inline, queues five
 * others on a scheduler, and then starts the scheduler and the delayed startup tasks. The rest of
 * the class exposes the single instance, tracks the current activity and a short history of
 * activity names, turns network state changes into delayed event messages, and starts the app's
 * exit.
 */
package com.tencent.huanji;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.event.EventController;
import com.tencent.huanji.event.EventDispatcher;
import com.tencent.huanji.init.InitTaskManager;
import com.tencent.huanji.init.StartupTask;
import com.tencent.huanji.module.task.TaskScheduler;
import com.tencent.huanji.module.task.startup.BeaconInitTask;
import com.tencent.huanji.module.task.startup.DownloadInitTask;
import com.tencent.huanji.module.task.startup.GlobalInitTask;
import com.tencent.huanji.module.task.startup.LocalAppsLoadTask;
import com.tencent.huanji.module.task.startup.StatInitTask;
import com.tencent.huanji.module.task.startup.StatisticsTask;
import com.tencent.huanji.module.task.startup.VersionCheckTask;
import com.tencent.huanji.service.ServiceManager;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.ProcessUtils;
import com.tencent.huanji.utils.RecentQueue;
import com.tencent.huanji.utils.TemporaryThreadManager;

public class AstApp extends Application {
    private static Activity foregroundActivity = null;
    private static Activity currentActivity = null;
    /**
     * Created by the first setCurrentActivity call, with room for 8 recent activity names.
     */
    private static RecentQueue activityStack = null;
    public static boolean debuggable;
    private static boolean startupDone = false;
    private static boolean background = false;
    private static boolean initialized = false;
    private static volatile boolean volatileFlag = false;
    public static boolean globalFlag = false;
    public static Object lock = new Object();
    public static long lastTime = 0L;
    static long exitTime = 0L;
    static long lastResumeTime = 0L;

    /**
     * Set at the start of onCreate. The static accessors return null before then.
     */
    private static AstApp instance;
    private static boolean versionUpdated = false;
    private static boolean updateListFetched = false;
    public static boolean receiversReenabled = false;
    public static boolean receiverCheckDone = false;
    private boolean installPromptEnabled = true;

    private EventDispatcher eventDispatcher;
    private EventController eventController;
    /**
     * Starts false, so the first setNetworkState(true, ...) sends message 1040.
     */
    private boolean networkAvailable = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LogUtil.appContext = this;
        String myProcessNameByFile = null;
        String pkgName = AstApp.this.getPackageName();
        int pid = Process.myPid();
        // A secondary process whose name starts with the package name passes this test but still
        // fails the equality check below.
        String myProcessNameFromProcCmdline = ProcessUtils.readProcCmdline(pid);
        if (myProcessNameFromProcCmdline != null
                && myProcessNameFromProcCmdline.startsWith(pkgName)) {
            myProcessNameByFile = myProcessNameFromProcCmdline;
        } else {
            myProcessNameByFile = ProcessUtils.getProcessName(AstApp.this, pid);
        }

        // only the main process initializes the app
        if (myProcessNameByFile != null && pkgName != null
                && myProcessNameByFile.equals(pkgName)) {
            // Only the main process gets a dispatcher and a controller. In other processes these
            // fields stay null.
            this.eventDispatcher = EventDispatcher.getInstance(null);
            this.eventController = EventController.getInstance();
            this.eventDispatcher.setListener(this.eventController);

            // The five tasks are submitted before StatInitTask runs inline, and start2 is called
            // only after it returns.
            TaskScheduler taskScheduler = new TaskScheduler();
            // Global is filled first, inline, since StatInitTask below and the queued tasks read it.
            new GlobalInitTask().run();
            taskScheduler.submit(new StatisticsTask());
            taskScheduler.submit(new BeaconInitTask());
            taskScheduler.submit(new DownloadInitTask());
            taskScheduler.submit(new VersionCheckTask());
            taskScheduler.submit(new LocalAppsLoadTask());

            new StatInitTask().run();

            taskScheduler.start2();
            initDelayedTasks();
        }
    }

    /**
     * Guarded by a static flag, so later calls do nothing. The flag is set only after the manager
     * has been started.
     */
    public static void initDelayedTasks() {
        if (!initialized) {
            InitTaskManager.getInstance().addTask(new StartupTask());
            InitTaskManager.getInstance().start();
            initialized = true;
        }
    }

    /**
     * getInstance, self, getApp, b, getAppContext and getContext all return this same instance.
     */
    public static AstApp getInstance() {
        return instance;
    }

    public static AstApp self() {
        return instance;
    }

    public static AstApp getApp() {
        return instance;
    }

    public static AstApp b() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public Handler getMainHandler() {
        return HandlerUtils.getMainHandler();
    }

    /** The app runs as the phone client only, which the server counts as platform 1. */
    public boolean isPrimaryPlatform() {
        return true;
    }

    public static void setVersionUpdated(boolean updated) {
        versionUpdated = updated;
    }

    public static boolean isUpdateListFetched() {
        return updateListFetched;
    }

    public static void setUpdateListFetched(boolean fetched) {
        updateListFetched = fetched;
    }

    /**
     * The install screen turns the install-environment prompt off while it installs the received
     * apps; with the prompt off, apps install without the environment check.
     */
    public void setInstallPromptEnabled(boolean enabled) {
        installPromptEnabled = enabled;
    }

    /**
     * The prompt defaults to on, so this stays false until setInstallPromptEnabled(false) is
     * called.
     */
    public boolean isAutoInstallEnabled() {
        return !installPromptEnabled;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * Returns null both when no activity is current and when the current one is not a
     * BaseActivity. getTopActivity returns the same thing.
     */
    public static BaseActivity getCurrentBaseActivity() {
        return currentActivity != null
                && currentActivity instanceof BaseActivity ? (BaseActivity) currentActivity
                : null;
    }

    /**
     * Posts a message only on a change of state: 1039 when available becomes unavailable, and 1040
     * the other way. For example, with networkAvailable false, setNetworkState(true, 500) posts
     * 1040 with a 500 delay. Repeating the current state posts nothing. The field is updated last
     * so the comparisons see the old value.
     */
    public void setNetworkState(boolean state, int delayTime) {
        if (networkAvailable && !state) {
            Message ee = this.eventDispatcher
                    .obtainMessage(1039);
            this.eventDispatcher.sendMessageDelayed(ee, delayTime);
        } else if (!networkAvailable && state) {
            Message ee = this.eventDispatcher
                    .obtainMessage(1040);
            this.eventDispatcher.sendMessageDelayed(ee, delayTime);
        }
        this.networkAvailable = state;
    }

    public static BaseActivity getTopActivity() {
        return getCurrentBaseActivity();
    }

    public static Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity;
        } else {
            return null;
        }
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public EventController getEventController() {
        return eventController;
    }

    public EventController getEventManager() {
        return eventController;
    }

    /**
     * Returns "NotAdd" until the first setCurrentActivity call creates the queue.
     */
    public static String getActivityStackInfo() {
        if (activityStack != null) {
            return activityStack.toString();
        } else {
            return "NotAdd";
        }
    }

    /**
     * A null activity clears the current one without adding to the history. A RuntimeException
     * from push is printed and swallowed, so the current activity is still set.
     */
    public static void setCurrentActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new RecentQueue(8);
        }
        if (activity != null) {
            try {
                activityStack.push(activity.getClass().getSimpleName());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        currentActivity = activity;
    }

    public void exit(Context context) {
        // 记录下进程退出的时间。
        exitTime = System.currentTimeMillis();
        LogUtil.log("KillMe", "astapp exit called.");
        Intent intent;
        // Broadcasts the exit action with the default category, then shuts down services and hands
        // the remaining work to ExitTask on a thread from TemporaryThreadManager.
        intent = new Intent("com.tencent.huanji.action.EXIT_APP");
        intent.addCategory("android.intent.category.DEFAULT");
        context.sendBroadcast(intent);
        ServiceManager.getInstance().shutdown();
        TemporaryThreadManager.get().start(new ExitTask(this));
    }

    /**
     * Posts DelayedInitTask to the main handler with a 200 ms delay. Package-private, so only this
     * package can schedule it.
     */
    final void postDelayedInit() {
        HandlerUtils.getMainHandler().postDelayed(new DelayedInitTask(this),
                200L);
    }

    public static void setStartupDone(boolean done) {
        startupDone = done;
    }

    public static boolean isStartupDone() {
        return startupDone;
    }

    public static Activity getForegroundActivity() {
        return foregroundActivity;
    }

    /**
     * background starts false, so isForeground reports true until setBackground(true) is called.
     */
    public static void setBackground(boolean b) {
        background = b;
    }

    public static boolean isBackground() {
        return background;
    }

    public boolean isForeground() {
        return !background;
    }
}
