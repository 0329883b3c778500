package com.tencent.huanji.protocol;

import com.tencent.huanji.protocol.environment.Environment2;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Supplies the {@link DefaultHttpClient} held by the environment
 * 
 */
public class HttpClientProvider {
    /**
     * Holds this provider's lock, but every call still returns the one client held by the
     * environment, so callers share its pool and settings.
     */
    public synchronized DefaultHttpClient getClient() {
    	return Environment2.getInstance().getHttpClient();
    }
}
