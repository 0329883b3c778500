package com.tencent.huanji.switchphone;

/**
 * Told whether a loaded list turned out empty.
 */
public interface OnEmptyListener {
    void onEmptyChanged(boolean empty);
}
