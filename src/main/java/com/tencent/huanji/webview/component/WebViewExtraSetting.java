/*
 * Options passed to initWebSettings; the container reads only hideLoadingView.
 */
package com.tencent.huanji.webview.component;

public class WebViewExtraSetting {
    public int type = 0;
    public int errorCode = -1;
    public String tag;
    public boolean hideLoadingView; // 是否隐藏loading动画
    public boolean transparent = false;
}
