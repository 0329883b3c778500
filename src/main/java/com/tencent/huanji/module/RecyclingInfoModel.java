package com.tencent.huanji.module;

/**
 * The recycling offer request as the old finish screen calls it.
 */
public class RecyclingInfoModel extends GetRecyclingPoInfoEngine {
    public int sendRequest() {
        return requestRecyclingPoInfo();
    }
}
