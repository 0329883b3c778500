/*
 * Sends a POST through HttpURLConnection and wraps the reply as an Apache HttpResponse, so callers
 * can keep working with Apache types. execute copies the headers, picks a proxy and timeouts from
 * the current network state, streams the request entity, then builds a response whose entity reads
 * straight from the live connection. The connection is kept in a field so disconnect can close it
 * once the caller has consumed the body.
 */
package com.tencent.huanji.protocol;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.utils.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class HttpUrlExecutor {
    /**
     * Overwritten by every execute, so disconnect only reaches the connection of the most recent
     * call.
     */
    private HttpURLConnection connection;

    public HttpResponse execute(HttpPost request) throws IOException {
        URL url = request.getURI().toURL();
        // A null result lets the platform's default proxy selection apply, while Proxy.NO_PROXY
        // forces a direct connection.
        Proxy proxy = getProxy();
        if (proxy != null) {
            connection = (HttpURLConnection) url.openConnection(proxy);
        } else {
            connection = (HttpURLConnection) url.openConnection();
        }

        Header[] headers = request.getAllHeaders();
        if (headers != null) {
            for (Header h : headers) {
                connection.addRequestProperty(h.getName(), h.getValue());
            }
        }

        setTimeouts(connection);
        connection.setRequestMethod("POST");
        connection.setUseCaches(false);
        connection.setDoOutput(true);

        OutputStream output = connection.getOutputStream();
        InputStream data = request.getEntity().getContent();
        if (data != null) {
            // The pooled buffer is returned in finally, so a read or write failure does not lose
            // it.
            byte[] buffer = ByteArrayPool.getInstance().getBuffer(1024);
            int count;
            try {
                while ((count = data.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            } finally {
                ByteArrayPool.getInstance().returnBuffer(buffer);
            }
        }

        // getResponseCode sends the request and reads the status line; -1 means the reply was not
        // valid HTTP.
        if (connection.getResponseCode() == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }

        // The status line reuses the request's protocol version rather than the version the server
        // replied with.
        ProtocolVersion responseVersion = request.getProtocolVersion();

        BasicStatusLine responseStatus = new BasicStatusLine(responseVersion,
                connection.getResponseCode(),
                connection.getResponseMessage());

        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(buildEntity(connection));

        // HttpURLConnection stores the status line under a null key, which is skipped here; for a
        // repeated header only its first value is copied.
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() != null) {
                Header h = new BasicHeader(entry.getKey(), entry.getValue().get(0));
                response.addHeader(h);
            }
        }

        return response;
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * The body stream stays tied to the open connection, so it must be read before disconnect is
     * called.
     */
    private static HttpEntity buildEntity(HttpURLConnection connection) {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream inputStream;
        try {
            // getInputStream throws for error statuses such as 404 or 500, so the error stream
            // supplies the body instead; it may be null when the server sent none.
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            inputStream = connection.getErrorStream();
        }

        entity.setContent(inputStream);
        // The content length is -1 when the server did not state one.
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }

    /**
     * Uses the same speed classes as HttpClientUtils.setTimeouts: fast 5 s connect and 30 s read,
     * medium 10 s and 40 s, slow 15 s and 45 s, otherwise 10 s and 30 s.
     */
    private static void setTimeouts(HttpURLConnection connection) {
        int timeout = 30;
        int connect = 10;
        if (NetworkManager.isFastNetwork()) {
            connect = 5;
        } else if (NetworkManager.isMediumNetwork()) {
            timeout = 40;
        } else if (NetworkManager.isSlowNetwork()) {
            connect = 15;
            timeout = 45;
        }

        connection.setConnectTimeout(connect * 1000);
        connection.setReadTimeout(timeout * 1000);
    }

    /**
     * Returns null without a context or the network-state permission. Otherwise it returns an HTTP
     * proxy at the system default host and port on a type 0 or absent network, and NO_PROXY in
     * every other case. A failing lookup leaves the type at 0, so it also tries the system proxy.
     */
    private static Proxy getProxy() {
        Context context = AstApp.getAppContext();
        if (context != null) {
            int api = -1;
            try {
                api = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (api == PackageManager.PERMISSION_GRANTED) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                int networkType = 0;
                try {
                    NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                    networkType = (networkinfo == null) ? 0 : networkinfo.getType();
                } catch (Throwable t) {
                }

                // only mobile connections go through the system proxy
                if (networkType == 0) {
                    String host = android.net.Proxy.getDefaultHost();
                    int port = android.net.Proxy.getDefaultPort();
                    if (host != null && port != -1) {

                        InetSocketAddress addr = new InetSocketAddress(host, port);

                        return new Proxy(Proxy.Type.HTTP, addr);
                    }
                }

                return Proxy.NO_PROXY;
            }
        }

        return null;
    }
}
