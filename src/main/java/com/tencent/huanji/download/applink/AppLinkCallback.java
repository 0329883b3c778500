/*
 * Callback fired when the user presses an app-link dialog's right button.
 */
package com.tencent.huanji.download.applink;

public interface AppLinkCallback {
    public void onConfirm();
}
