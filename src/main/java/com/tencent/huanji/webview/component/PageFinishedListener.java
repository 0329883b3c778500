/*
 * Called by the state callback on page finish, only in atmosphere-tab mode.
 */
package com.tencent.huanji.webview.component;

public interface PageFinishedListener {
    abstract void onPageFinished();
}
