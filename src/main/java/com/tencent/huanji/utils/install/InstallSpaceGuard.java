/*
 * Checks free storage before an install and, when the check fails, keeps showing a space-warning
 * dialog until a recheck passes or the user picks something other than the right button. Other
 * threads can block in waitForDialog for up to 90 seconds on the shared lock. The dialog loop
 * wakes them through notifyWaiters once a recheck passes.
 */
package com.tencent.huanji.utils.install;

import android.util.Pair;

import com.tencent.huanji.download.manager.InstallUninstallDialogManager;
import com.tencent.huanji.download.manager.InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT;
import com.tencent.huanji.download.model.InstallUninstallTaskBean;

public class InstallSpaceGuard {
    public static InstallSpaceGuard instance = null;
    public final long timeoutMs = 90000L;    //等待InstallDialog返回结果最长等待时间:90s
    public final Object lock = new Object();

    public static InstallSpaceGuard getInstance() {
        if (instance == null) {
            instance = new InstallSpaceGuard();
        }
        return instance;
    }

    /**
     * Returns after at most timeoutMs (90 s) or when notifyWaiters runs; an interrupt is logged
     * and also returns early, so the caller cannot tell a wake-up from a timeout.
     */
    public void waitForDialog() {
        synchronized (lock) {
            try {
                lock.wait(timeoutMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public DIALOG_DEALWITH_RESULT checkSpaceWithDialog(InstallUninstallTaskBean task) {

        DIALOG_DEALWITH_RESULT res = DIALOG_DEALWITH_RESULT.RESULT_RIGHT_BUTTON;
        Pair<Boolean, String> pair = InstallUninstallUtil.checkFreeSpace(task.timeStamp);
        boolean flag = pair.first;
        //内存检测不通过、报警
        if (!flag) {
            InstallUninstallDialogManager installDialog = new InstallUninstallDialogManager();
            int times = 1;
            // RESULT_RIGHT_BUTTON both seeds and continues the loop, so each pass rechecks space
            // before showing the dialog again. A passing recheck wakes waiters and yields
            // RESULT_LEFT_BUTTON; any other dialog result ends the loop and is returned unchanged.
            while (res == DIALOG_DEALWITH_RESULT.RESULT_RIGHT_BUTTON) {
                pair = InstallUninstallUtil.checkFreeSpace(task.timeStamp);
                if (pair.first) {
                    //内存检测通过，通知所有等待线程
                    notifyWaiters();

                    //重试后内存检测通过，直接break
                    res = DIALOG_DEALWITH_RESULT.RESULT_LEFT_BUTTON;
                    break;
                }
                installDialog.setNeedWait(true);
                res = installDialog.showDialogAndGetResult(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.INSTALL_SPACE_NOT_ENOUGH, task);
                installDialog.setNeedWait(false);
                times++;
            }

        } else {
            //内存检测通过
            res = DIALOG_DEALWITH_RESULT.RESULT_LEFT_BUTTON;
        }
        return res;
    }
}
