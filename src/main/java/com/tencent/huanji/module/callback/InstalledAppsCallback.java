package com.tencent.huanji.module.callback;

/**
 * Callback of the old finish screen for the recommendation cards (InstalledAppsLoader).
 */
public interface InstalledAppsCallback extends AppRecomCardCallback {
}
