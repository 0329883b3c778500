/*
 * Keep-alive strategy that inherits the default Apache behavior unchanged.
 */
package com.tencent.huanji.protocol;

import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;

final class KeepAliveStrategy extends DefaultConnectionKeepAliveStrategy {
}
