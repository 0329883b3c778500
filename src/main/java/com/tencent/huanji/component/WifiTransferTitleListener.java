/*
 * Callbacks the title view fires for back clicks (onClose) and try-again clicks (onRetry).
 */
package com.tencent.huanji.component;

public interface WifiTransferTitleListener
{

    public abstract void onClose();

    public abstract void onRetry();
}
