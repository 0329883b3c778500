/*
 * Stores the version seen at launch. When the previous code is newer than the history, it first
 * moves the previous version and QUA into the history keys. It then writes the current version
 * code, build number and QUA, all through ConfigManager.putAsync.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.Global;

class VersionUpdateRunnable implements Runnable {

    final VersionCheckTask owner;
    final int lastVerCode;
    final int verCode;
    final int verBuildNo;

    VersionUpdateRunnable(VersionCheckTask versionCheckTask, int lastVerCode, int verCode, int verBuildNo) {
        this.owner = versionCheckTask;
        this.lastVerCode = lastVerCode;
        this.verCode = verCode;
        this.verBuildNo = verBuildNo;
    }

    @Override
    public void run() {
        // The default of -1 means any stored previous code, even 0, is newer than an empty
        // history.
        int historyVersionCode = ConfigManager.getInstance().getInt("bao_history_version_code", -1);
        // E.g. stored current 5 and history 3: 5 > 3, so history becomes 5 with its QUA, while a
        // later update from 5 with history 5 leaves history alone.
        if (lastVerCode > historyVersionCode) {
            // The old QUA is read before the current key is overwritten below, so history keeps
            // the previous value.
            String currenQua = ConfigManager.getInstance().getString("key_current_qua", "");
            ConfigManager.getInstance().putAsync("bao_history_version_code", Integer.valueOf(lastVerCode));
            ConfigManager.getInstance().putAsync("key_history_qua", currenQua);
        }

        try {
            ConfigManager.getInstance().putAsync("bao_current_version_code", Integer.valueOf(verCode));
            ConfigManager.getInstance().putAsync("bao_current_build_no", Integer.valueOf(verBuildNo));
            ConfigManager.getInstance().putAsync("key_current_qua", Global.getQua());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
