package com.tencent.huanji.switchphone;

/**
 * Told when the user's pick in a list changes: whether everything is picked, the bytes picked and
 * a line such as "共10个音乐,已选3个".
 */
public interface SwitchPhoneCallback {
    void onSelectionChanged(boolean allSelected, long size, String description);
}
