/*
 * Startup task that runs Global.init and reports finished unless it throws.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.Global;
import com.tencent.huanji.module.task.AbstractTask;

public class GlobalInitTask extends AbstractTask {

    @Override
    public boolean execute() throws Exception {
        Global.init();
        return true;
    }

}
