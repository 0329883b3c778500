/*
 * Startup task that calls BusinessStatistics.init with true and reports finished unless it throws.
 */
package com.tencent.huanji.module.task.startup;

import com.tencent.huanji.module.task.AbstractTask;
import com.tencent.huanji.st.business.BusinessStatistics;

public class StatisticsTask extends AbstractTask {

    @Override
    public boolean execute() throws Exception {
        BusinessStatistics.init(true);
        return true;
    }

}
