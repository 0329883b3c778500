package com.tencent.huanji.switchphone;

/**
 * A group of rows in the app list (0: installed user apps) and how many apps it holds.
 */
class AppSection {
    final SPApkAdapterNew adapter;
    final int type;
    int count;

    AppSection(SPApkAdapterNew adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }
}
