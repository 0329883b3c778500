/*
 * Callback for a package's app-state changes.
 */
package com.tencent.huanji.download.manager;

import com.tencent.huanji.AppConst;

public interface AppStateListener
{
    void onAppStateChange(final String packageName, final AppConst.AppState state);
}
