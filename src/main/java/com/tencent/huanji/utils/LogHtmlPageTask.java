/*
 * Appends a line naming the current activity to tracer.txt through LogUtil;
 * FunctionUtils.logHtmlPage runs it on the temporary thread pool.
 */
package com.tencent.huanji.utils;

import com.tencent.huanji.AstApp;

final class LogHtmlPageTask implements Runnable {
    @Override
    public void run() {
        LogUtil.logToFile("tracer",
                "when get html page,current page:" + AstApp.getCurrentActivity(),
                "tracer.txt", false, true);
    }
}
