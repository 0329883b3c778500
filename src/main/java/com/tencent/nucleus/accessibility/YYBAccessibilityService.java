/*
 * An accessibility service that keeps a static handle to its running instance. It forwards every
 * accessibility event, with the active window's root node, to AccessibilityEventDispatcher, and it
 * listens for package add, install, remove and replace broadcasts. onCreate registers the package
 * receiver and fetches the inflater and window manager. onServiceConnected publishes sInstance and
 * starts AutoInstallManager and AccessibilityStarter. onUnbind and onDestroy clear the handle and
 * remove any floating view. The floating view, its layout params and a hide runnable are public
 * fields, and hideFloatView tears the view down.
 */
package com.tencent.nucleus.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.tencent.huanji.utils.XLog;
import com.tencent.nucleus.accessibility.autoinstall.AutoInstallManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 无障碍服务类
 * */
public class YYBAccessibilityService extends AccessibilityService {

    /**
     * Lifecycle callbacks write this without the lock, so volatile keeps readers of the field
     * current.
     */
    public static volatile YYBAccessibilityService sInstance = null;

    public static synchronized YYBAccessibilityService getInstance() {
        // Even when an instance is set, null is returned once AccessibilityStateHelper reports the
        // service disabled, and the stale reference is dropped.
        if (sInstance != null && !AccessibilityStateHelper.getInstance().isEnabled()) {
            // 无障碍已关闭时丢弃旧实例
            sInstance = null;
        }
        return sInstance;
    }
    
    public int             mState = 0;
    /**
     * A static synchronized set shared by all instances; adding a package twice keeps one entry.
     */
    public static Set<String>sPendingPackages = Collections.synchronizedSet(new HashSet<String>());
    public Object          mLock = new Object();
    public LayoutInflater  mLayoutInflater = null;
    public WindowManager   mWindowManager = null;
    public PackageChangeReceiver mPackageReceiver = new PackageChangeReceiver(this);

    public View mFloatView = null;
    public WindowManager.LayoutParams mFloatLayoutParams = null;
    public volatile boolean mFloatShowing = false;
    public Runnable mHideRunnable = new HideFloatRunnable(this);

    @Override
    public void onCreate()
    {
        super.onCreate();
        //注册应用安装/卸载广播处理
        IntentFilter filter = new IntentFilter();
        // addDataScheme("package") is needed because these broadcasts carry package: URIs; a
        // filter without the scheme would match none of them.
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_INSTALL");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addDataScheme("package");
        registerReceiver(mPackageReceiver, filter);

        mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mWindowManager  = (WindowManager) getSystemService(WINDOW_SERVICE);
    }
    
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The handle is published only on connection, not in onCreate, so getInstance returns null
        // until the system binds the service.
        sInstance = this;
        AutoInstallManager.init();
        XLog.d("Accessibility", "======KMT DEBUG====== onServiceConnected ");

        AccessibilityStarter.start();
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        sInstance = null;
        hideFloatView();
        return super.onUnbind(intent);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        sInstance = null;
        mFloatView = null;
        // Undoes the registration made in onCreate.
        unregisterReceiver(mPackageReceiver);
        hideFloatView();
    }

    @Override
    public void onInterrupt() {
        
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // getRootInActiveWindow can be null, and it is passed to the dispatcher as is.
        AccessibilityEventDispatcher.getInstance().dispatch(event, getRootInActiveWindow());
    }
    
    /**
     * 添加pending事件的package
     * @param packageName
     */
    public static void addPendingPackage(String packageName) {
        sPendingPackages.add(packageName);
    }

    public void hideFloatView() {
        XLog.i("Accessibility", "<service> hideFloatView");
        if (mFloatView != null) {
            // Pending hide callbacks are removed from the view's queue before the view is
            // detached, so they do not run on a removed view.
            if (mHideRunnable != null)
            {
                mFloatView.removeCallbacks(mHideRunnable);
            }
            // If removeView throws, the exception is swallowed and mFloatView stays set, yet
            // mFloatShowing still becomes false.
            try {
                mWindowManager.removeView(mFloatView);
                mFloatView.setVisibility(View.GONE);
                mFloatView = null;
            } catch (Exception e) {
            }
            mFloatShowing = false;
        }
    }
}
