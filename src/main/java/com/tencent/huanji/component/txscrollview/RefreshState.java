package com.tencent.huanji.component.txscrollview;

/** State of a list's loading footer. */
public enum RefreshState {
    RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, REFRESH_LOAD_FINISH
}
