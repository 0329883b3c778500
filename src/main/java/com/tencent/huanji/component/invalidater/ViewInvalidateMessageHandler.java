/*
 * Base handler whose handleMessage ignores every message unless overridden.
 */
package com.tencent.huanji.component.invalidater;

public class ViewInvalidateMessageHandler {
    public ViewInvalidateMessageHandler() {
        super();
    }

    public void handleMessage(ViewInvalidateMessage message) {
    }
}
