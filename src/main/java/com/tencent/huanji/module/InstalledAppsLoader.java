package com.tencent.huanji.module;

/**
 * The recommendation card request as the old finish screen calls it.
 */
public class InstalledAppsLoader extends SyncRequestManager {
}
