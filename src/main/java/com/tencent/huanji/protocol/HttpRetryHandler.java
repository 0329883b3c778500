/*
 * Retry policy for the Apache client that declines every retry, so any IOException reaches the
 * caller immediately.
 */
package com.tencent.huanji.protocol;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

final class HttpRetryHandler implements HttpRequestRetryHandler {
    HttpRetryHandler() {

    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        return false;
    }
}
