/*
 * Lazily builds one HTTP client on the first getHttpClient call and returns that same instance
 * afterwards; synchronized so concurrent first calls share it.
 */
package com.tencent.huanji.thumbnailCache;

import com.tencent.huanji.protocol.HttpClientUtils;

import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientHolder {
    public DefaultHttpClient httpClient;

    public synchronized DefaultHttpClient getHttpClient() {
        if (this.httpClient == null) {
            this.httpClient = HttpClientUtils.createHttpClient();
        }
        return this.httpClient;
    }
}
