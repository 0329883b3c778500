/*
 * Detects whether the app version or build number differs from the values last stored in
 * ConfigManager and records the answer on AstApp. On a change, it hands the storing of the new
 * values to VersionUpdateRunnable on a worker thread.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.Global;
import com.tencent.huanji.module.task.AbstractTask;
import com.tencent.huanji.utils.TemporaryThreadManager;

public class VersionCheckTask extends AbstractTask {

    @Override
    public boolean execute() throws Exception {
        boolean b = true;

        try {
            // Missing keys read as 0, so the first launch counts as updated.
            int lastVerCode = ConfigManager.getInstance().getInt("bao_current_version_code", 0);
            int verCode = Global.getAppVersionCode();
            // A non-numeric build number throws NumberFormatException, caught below. execute then
            // returns false, setVersionUpdated is not called and onTaskFinished is not sent.
            int verBuildNo = Integer.valueOf(Global.getBuildNo());
            int lastVerBuildNo = ConfigManager.getInstance().getInt("bao_current_build_no", 0);
            if (verCode != lastVerCode || verBuildNo != lastVerBuildNo) {
                AstApp.setVersionUpdated(true);
                TemporaryThreadManager.get().start(new VersionUpdateRunnable(this, lastVerCode, verCode, verBuildNo));
            } else {
                AstApp.setVersionUpdated(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

}
