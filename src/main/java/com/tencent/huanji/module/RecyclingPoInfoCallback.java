package com.tencent.huanji.module;

/**
 * Callback of the new finish screen for the recycling offer.
 */
public interface RecyclingPoInfoCallback extends AppListCallback {
}
