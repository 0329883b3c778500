/*
 * Startup task that asks STManager to report stored local logs, with the flag true, and then
 * install logs; it finishes unless either call throws.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.module.task.AbstractTask;
import com.tencent.huanji.st.STManager;

public class StatInitTask extends AbstractTask {

    @Override
    public boolean execute() throws Exception {
        STManager.getInstance().reportLocalLogs(true);
        STManager.getInstance().reportInstallLogs();
        return true;
    }

}
