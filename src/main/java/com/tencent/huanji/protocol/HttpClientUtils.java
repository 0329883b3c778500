/*
 * Builds and tunes the Apache DefaultHttpClient used for protocol requests. createHttpClient sets
 * up a thread-safe pooled connection manager for http and https, then applies the proxy, timeout,
 * retry and keep-alive settings through the public setters below. setProxy and setTimeouts take
 * any HttpClient and read the network state at the moment they are called. The header helpers
 * inspect a finished response.
 */
package com.tencent.huanji.protocol;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.net.NetworkManager;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientUtils {
    public static String TAG = "HttpClientUtils";

    public static int MAX_RETRY = 3;

    public static DefaultHttpClient createHttpClient() {
        final HttpParams params = new BasicHttpParams();
        // Pool limits allow at most 100 open connections overall and 50 to any single route, and a
        // request waits up to 1000 ms for a free pooled connection.
        ConnManagerParams.setMaxTotalConnections(params, 100);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(50));
        ConnManagerParams.setTimeout(params, 1000);
        // Disabling Expect: 100-continue sends request bodies at once instead of waiting for a
        // server round trip first.
        HttpProtocolParams.setUseExpectContinue(params, false);

        // With stale checking off, a pooled connection the server has already closed is only found
        // out when it is used.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        final SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        final ThreadSafeClientConnManager clientConnectionManager = new ThreadSafeClientConnManager(params, registry);
        DefaultHttpClient httpClient = new DefaultHttpClient(clientConnectionManager, params);
        setProxy(httpClient);
        setTimeouts(httpClient);
        setRetryHandler(httpClient);
        // A failure while installing the keep-alive strategy is swallowed, so the client is still
        // returned with the library default.
        try {
            setKeepAliveStrategy(httpClient);
        } catch (Throwable e) {

        }

        return httpClient;
    }

    /**
     * Leaves the client's params untouched when there is no app context or the network-state
     * permission is missing; api stays -1 if the check throws, which counts as not granted.
     */
    public static void setProxy(HttpClient httpClient) {
        Context context = AstApp.getAppContext();
        if (context != null) {
            int api = -1;
            try {
                api = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (api == PackageManager.PERMISSION_GRANTED) {
                int networkType = 0;
                try {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                    // Having no active network also yields 0, so it takes the same branch as type
                    // 0 below.
                    networkType = (networkinfo == null) ? 0 : networkinfo.getType();
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                // only mobile connections go through the system proxy
                if (networkType == 0) {
                    String host = Proxy.getDefaultHost();
                    int port = Proxy.getDefaultPort();
                    if (host != null && port != -1) {
                        final HttpHost proxy = new HttpHost(host, port);
                        httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                        return;
                    }
                }

                // Explicitly clears any proxy set earlier, for example on a client re-tuned after
                // leaving a mobile network, or when the system has no default proxy host.
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, null);
            }
        }
    }

    /**
     * Picks timeouts by network speed class: fast gives 5 s connect and 30 s read, medium 10 s and
     * 40 s, slow 15 s and 45 s, and anything else 10 s and 30 s. They are stored in milliseconds,
     * so slow gives 15000 and 45000.
     */
    public static void setTimeouts(HttpClient httpClient) {
        int timeout = 30;
        int connect = 10;
        if (NetworkManager.isFastNetwork()) {
            connect = 5;
        } else if (NetworkManager.isMediumNetwork()) {
            connect = 10;
            timeout = 40;
        } else if (NetworkManager.isSlowNetwork()) {
            connect = 15;
            timeout = 45;
        }

        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connect * 1000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeout * 1000);
    }

    /**
     * Case-sensitive prefix test on the first Content-Type value: "text/html" gives true, while
     * "application/json" or a missing header gives false.
     */
    public static boolean isTextResponse(final HttpResponse response) {
        String contentType = getHeaderValue(response, "Content-Type");
        return (contentType == null || !contentType.startsWith("text")) ? false : true;
    }

    /**
     * Returns the first occurrence of a header in the response, or null if the
     * header is not found.
     * 
     * @param httpResponse The response to search through.
     * 
     * @param headerName The header to search for.
     * 
     * @return The value of the header if found, or null.
     */
    public static String getHeaderValue(final HttpResponse httpResponse, final String headerName) {

        Header[] headers = httpResponse.getHeaders(headerName);

        if (headers != null && headers.length > 0) {
            for (Header header : headers) {
                if (header.getName().equalsIgnoreCase(headerName)) {
                    return header.getValue();
                }
            }
        }

        return null;
    }

    /**
     * HttpRetryHandler refuses every retry, so the client itself never repeats a request after an
     * IOException.
     */
    public static void setRetryHandler(DefaultHttpClient httpClient) {
        httpClient.setHttpRequestRetryHandler(new HttpRetryHandler());
    }

    public static void setKeepAliveStrategy(DefaultHttpClient httpClient) {
        httpClient.setKeepAliveStrategy(new KeepAliveStrategy());
    }
}
