/*
 * Shows and removes a full-screen overlay holding CfgInstallEnvProgressView through the system
 * WindowManager, as a lazily created singleton. showProgress adds the view the first time and
 * afterwards only updates its layout. removeInstallProgress posts RemoveInstallProgressTask to the
 * main handler, which removes the view and resets progressView and isAdded, so the next
 * showProgress builds a fresh view. While isDisabled is set, showProgress does nothing.
 */
package com.tencent.huanji.apkpatchgear.ui;

import android.content.Context;
import android.os.Message;
import android.os.Process;
import android.view.Gravity;
import android.view.WindowManager;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;

public class CfgInstallEnvUIManager {

    public Context context = null;
    public static CfgInstallEnvUIManager instance = null;

    public WindowManager windowManager;
    CfgInstallEnvProgressView progressView = null;

    WindowManager.LayoutParams layoutParams = null;
    public boolean isAdded = false;
    /**
     * volatile so a change made on another thread is seen by showProgress at once; setting it does
     * not remove a view that is already shown.
     */
    public volatile boolean isDisabled = false;

    public CfgInstallEnvUIManager() {
        this.context = AstApp.getInstance();
        this.windowManager = ((WindowManager) this.context.getSystemService("window"));
        LogUtil.print("============XYZ DEBUG ======== tid:" + Process.myTid());
    }

    public static synchronized CfgInstallEnvUIManager getInstance() {
        if (instance == null) {
            instance = new CfgInstallEnvUIManager();
        }
        return instance;
    }

    public void initProgressView() {
        // The view and the params are each created once and reused; the params are applied to the
        // current view on every call.
        if (this.progressView == null) {
            this.progressView = new CfgInstallEnvProgressView(this.context);
        }
        if (this.layoutParams == null) {
            this.layoutParams = new WindowManager.LayoutParams();
            this.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            this.layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            this.layoutParams.flags = 40;
            this.layoutParams.type = 2005;
            this.layoutParams.format = 1;
        }
        this.progressView.setLayoutParams(this.layoutParams);
    }

    public void showProgress(InstallUninstallTaskBean installTask){
        if(this.isDisabled) {
            return;
        }

        if ((this.progressView == null)|| this.layoutParams == null) {
            initProgressView();
        }
        try {
            // isAdded chooses between addView and updateViewLayout. Message 1996 is dispatched
            // synchronously, and only on the first add.
            if (!this.isAdded) {
                this.windowManager.addView(this.progressView, this.layoutParams);
                this.isAdded = true;
                Message msg = AstApp.getInstance().getEventDispatcher().obtainMessage(1996);
                AstApp.getInstance().getEventDispatcher().dispatchMessage(msg);
            } else {
                this.windowManager.updateViewLayout(this.progressView, this.layoutParams);
            }
        } catch (Throwable localThrowable) {
        }
    }

    public void showInstallFinishPage(){
        LogUtil.debug("Accessibility", "<CfgInstallEnvUIManager> showInstallFinishPage");
        removeInstallProgress();
    }

    public void removeInstallProgress() {
        LogUtil.debug("Accessibility", "<CfgInstallEnvUIManager> removeInstallProgress");
        if (this.progressView != null) {
            // Removal runs on the main thread after 100 ms. When progressView is already null
            // nothing is posted, and isAdded keeps its value.
            HandlerUtils.getMainHandler().postDelayed(new RemoveInstallProgressTask(this),100L);
        }
    }

    public boolean isProgressAdded() {
        return this.isAdded;
    }
}
