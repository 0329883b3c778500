/*
 * Callback that receives the type of a row whose action was tapped.
 */
package com.tencent.huanji.switchphone;

public interface OnActionListener {
    void onAction(int i);
}
