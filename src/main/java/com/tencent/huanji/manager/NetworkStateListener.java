/*
 * A marker interface with no methods, used as the listener type of the state monitor.
 */
package com.tencent.huanji.manager;

public interface NetworkStateListener {
}
