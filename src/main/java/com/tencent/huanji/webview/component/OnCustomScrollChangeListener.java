/*
 * Callback for scroll changes, installed through the container's setter.
 */
package com.tencent.huanji.webview.component;

public interface OnCustomScrollChangeListener {
    void onScrollChanged(int x, int y, int dx, int dy);
}
