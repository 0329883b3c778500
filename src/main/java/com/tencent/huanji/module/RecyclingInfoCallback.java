package com.tencent.huanji.module;

/**
 * Callback of the old finish screen for the recycling offer (RecyclingInfoModel).
 */
public interface RecyclingInfoCallback extends AppListCallback {
}
