/*
 * Holds the switch retry count, which is four unless a caller changes it.
 */
package com.tencent.huanji.switchphone;

public class SwitchConfig {
    public int retryCount = 4;
}
