/*
 * Sends one binary protocol request over HTTP and reports its outcome as an integer result code
 * through the callback. Callers fill the public fields (request, net, callback, headers,
 * pendingIds) before run(). run() then fills in the request head, encrypts and encodes it into a
 * PkgReq, and posts the bytes. It reads the reply through pooled buffers, decodes it into a PkgRsp
 * and decrypts it back into a Response. Negative codes mark local failures, an HTTP status other
 * than 200 is passed through as is, and otherwise the response head's result code is reported.
 * abort() can be called from another thread to stop the post while it is running.
 */
package com.tencent.huanji.protocol;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.environment.Environment2;
import com.tencent.huanji.protocol.jce.Net;
import com.tencent.huanji.protocol.jce.PkgReq;
import com.tencent.huanji.protocol.jce.PkgRsp;
import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;
import com.tencent.huanji.protocol.jce.RspHead;
import com.tencent.huanji.utils.ByteArrayPool;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.PooledByteArrayStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;

public class RequestTask implements Runnable
{
  /**
   * Receives every outcome from notifyCallback; when null, results are dropped silently.
   */
  public ResponseCallback callback;
  /**
   * Starts at -1, and run() overwrites it with the request's command id rather than with an
   * outcome code.
   */
  public int resultCode = -1;
  public HttpClient httpClient;
  /**
   * Turns the raw reply bytes into a PkgRsp before decryption.
   */
  public ProtocolDecoder decoder = JceProtocolDecoder.getInstance();
  /**
   * Each call to run() increments retryCount and appends the current url to urls, so a task that
   * is rerun keeps a record of every attempt.
   */
  public int retryCount = 0;
  public List<String> urls = new ArrayList(3);
  public List<String> fallbackUrls = new ArrayList(3);
  /**
   * lastTime starts equal to startTime and is the time handed to the callback.
   */
  public final long startTime;
  public long lastTime;
  /**
   * Taken from the constructor's step argument and echoed back in every callback.
   */
  public int requestId;
  public Request request;
  public Net net;
  public String url;
  public HttpPost post;
  /**
   * Checked only at the start of run(); once the post has started, abort() is what interrupts it.
   */
  public boolean cancelled;
  /**
   * Passed unchanged to the callback.
   */
  public List<Integer> pendingIds;
  /**
   * Extra headers added to the post unless the URL contains the fixed host fragment.
   */
  public HashMap<String, String> headers;

  public RequestTask(HttpClient httpClient, String url, int step)
  {
    this.startTime = System.currentTimeMillis();
    this.lastTime = this.startTime;
    this.requestId = step;
    this.httpClient = httpClient;
    this.url = url;

    this.cancelled = false;
  }

  @Override
  public void run()
  {
    // The guard is needed because request may still be null here; that case is reported as -802
    // below.
    if (this.request != null)
    {
      this.resultCode = this.request.head.cmdId;
    }

    // Counting happens before the early returns, so cancelled or offline attempts are recorded
    // too.
    this.retryCount += 1;
    this.urls.add(this.url);
    if (this.cancelled)
    {
      // Early failures wait 50 ms before reporting: -801 when cancelled, -800 with no network,
      // -802 when the client, url or request is missing.
      SystemClock.sleep(50L);
      notifyCallback(-801, null, null, null);
      return;
    }
    if (!NetworkManager.isNetworkAvailable())
    {
      SystemClock.sleep(50L);
      notifyCallback(-800, null, null, null);
      return;
    }
    if ((this.httpClient == null) || (this.url == null) || (this.request == null))
    {
      SystemClock.sleep(50L);
      notifyCallback(-802, null, null, null);
      return;
    }
    // The environment is refreshed before its context is used for the wake lock below.
    if (!Environment2.getInstance().isEnabled())
      Environment2.getInstance().onRefresh();

    HttpUrlExecutor httpExecutor = null;

    this.post = new HttpPost(this.url);

    this.post.addHeader("User-Agent", "TMES/1.0.0");
    this.post.addHeader("Content-Type", "application/octet-stream");

    if (!this.url.contains("mobile.example")) {
      addHeaders(this.post, this.headers);
    }
    PkgRsp pkgRsp = null;
    HttpResponse response = null;

    PowerManager.WakeLock wakeLock = null;
    HttpEntity httpEntity = null;
    try
    {
      // A null filled request is reported as -802, the same code as missing inputs.
      Request request = PackageBuilder.fillRequestHead(this.request, this.net);
      if (request == null)
      {
        SystemClock.sleep(50L);
        notifyCallback(-802, null, null, null);
        return;
      }
      request.head.flag = 0;
      // A null result, or one that is not a PkgReq, gives -876; a nonzero retCode from encryption
      // is passed through unchanged.
      PackResult packResult = PackageBuilder.encryptRequest2(request);
      if (packResult == null)
      {
        SystemClock.sleep(50L);
        notifyCallback(-876, null, null, null);
        return;
      }
      if (packResult.retCode != 0)
      {
        SystemClock.sleep(50L);
        notifyCallback(packResult.retCode, null, null, null);
        return;
      }
      PkgReq pkgReq = null;
      if ((packResult.response != null) && ((packResult.response instanceof PkgReq)))
      {
        pkgReq = (PkgReq)packResult.response;
      }
      if ((pkgReq != null) && (pkgReq.pkgReqHead != null))
      {
        int cmdId = pkgReq.pkgReqHead.cmdId;
      }

      if (pkgReq == null)
      {
        SystemClock.sleep(50L);
        notifyCallback(-876, null, null, null);
        return;
      }
      byte[] requestBytes = PackageBuilder.encodePackage(pkgReq);
      this.post.setEntity(new ByteArrayEntity(requestBytes));

      Context context = Environment2.getInstance().getContext();
      if (context != null)
      {
        // Wake lock level 1 is a partial wake lock, which keeps the CPU awake during the network
        // call. Because it is not reference counted, the single release in the outer finally frees
        // it.
        PowerManager pm = (PowerManager)context.getSystemService("power");
        wakeLock = pm.newWakeLock(1, getClass().getSimpleName());
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
      }

      System.currentTimeMillis();

      // Below API 9 the shared HttpClient runs the post; from API 9 on, an HttpUrlExecutor does,
      // and it is disconnected in the outer finally.
      if (Build.VERSION.SDK_INT < 9)
      {
        response = this.httpClient.execute(this.post);
      }
      else
      {
        httpExecutor = new HttpUrlExecutor();
        response = httpExecutor.execute(this.post);
      }

      if (response == null)
      {
        notifyCallback(-841, null, null, null);
        return;
      }

      LogUtil.debug("ProtocolCost", "response.getStatusLine().getStatusCode() = " + response.getStatusLine().getStatusCode());

      // A 200 status with a text body gives -803. Any other status becomes the result itself, so a
      // 404 is reported as 404.
      int statusCode = response.getStatusLine().getStatusCode();
      if (statusCode == 200)
      {
        if (HttpClientUtils.isTextResponse(response))
        {
          notifyCallback(-803, null, null, null);
          return; }
      }
      else {
        notifyCallback(statusCode, null, null, null);
        return;
      }
      httpEntity = response.getEntity();
      if (httpEntity == null)
      {
        notifyCallback(-840, null, null, null);
        return;
      }

      PooledByteArrayStream byteArrayStream = null;
      byte[] responseBytes = null;
      byte[] buf = null;
      try
      {
        // The pooled stream is presized to the entity's declared content length.
        byteArrayStream = new PooledByteArrayStream(ByteArrayPool.getInstance(), (int)httpEntity.getContentLength());

        InputStream inputStream = httpEntity.getContent();
        // The body is copied in chunks through a 2048-byte pooled buffer until read returns -1,
        // and it is decoded only at end of stream.
        buf = ByteArrayPool.getInstance().getBuffer(2048);

        while (true)
        {
          int bytesLen = inputStream.read(buf);
          if (bytesLen != -1)
            byteArrayStream.write(buf, 0, bytesLen);
          else
          {
            responseBytes = byteArrayStream.copyOfContent();

            pkgRsp = this.decoder.decodeResponseV2(responseBytes);

            int len = responseBytes != null ? responseBytes.length : 0;
            break;
          }
        }
      }
      finally
      {
        // Pooled arrays are returned and the stream is closed even when reading or decoding
        // throws.
        if (responseBytes != null) {
          ByteArrayPool.getInstance().returnBuffer(responseBytes);
        }
        if (buf != null) {
          ByteArrayPool.getInstance().returnBuffer(buf);
        }
        if (byteArrayStream != null) {
          try {
            byteArrayStream.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      // A null decryption result gives -861, and a nonzero retCode is passed through.
      PackResult result = PackageBuilder.decryptPackage(pkgRsp);
      if (result == null)
      {
        notifyCallback(-861, null, null, null);
        return;
      }
      if (result.retCode == 0)
      {
        Response resp = null;
        if ((result.response != null) && ((result.response instanceof Response)))
        {
          resp = (Response)result.response;
        }

        // A result that is not a Response gives -861; a Response without a head gives -840.
        if (resp == null)
        {
          notifyCallback(-861, null, null, null);
        }
        else
        {
          // A result code of 0 in the response head is reported as success (0); any other value is
          // passed on as the result code.
          if ((resp.head != null) && (resp.head.resultCode == 0)) {
            notifyCallback(0, null, resp.head, resp); } else {
            if (resp.head != null)
              notifyCallback(resp.head.resultCode, null, resp.head, resp); else {
              notifyCallback(-840, null, null, null);
            }
          }
        }
      }
      else
      {
        notifyCallback(result.retCode, null, null, null);
      }
    }
    catch (MalformedURLException e)
    {
      notifyCallback(-820, e, null, null);
    }
    catch (ClientProtocolException e)
    {
      notifyCallback(-821, e, null, null);
    }
    catch (ConnectTimeoutException e)
    {
      notifyCallback(-822, e, null, null);
    }
    catch (ConnectException e)
    {
      // ConnectException is a subclass of SocketException, so it must be caught before
      // SocketException or Java rejects the later clause.
      notifyCallback(-824, e, null, null);
    }
    catch (SocketTimeoutException e)
    {
      notifyCallback(-823, e, null, null);
    }
    catch (SocketException e)
    {
      notifyCallback(-825, e, null, null);
    }
    catch (NoHttpResponseException e)
    {
      // request a known page to see whether the network itself answers with a text response
      HttpGet get = new HttpGet("http://probe.mobile.example/welcome.html");
      // Only a 200 probe reply with a text body changes the outcome to -803. A failed or ordinary
      // probe falls through to -826, the same code as other I/O errors.
      HttpResponse probeResponse = null;
      try
      {
        probeResponse = this.httpClient.execute(get);
        if ((probeResponse != null) && (probeResponse.getStatusLine().getStatusCode() == 200)
            && HttpClientUtils.isTextResponse(probeResponse))
        {
          notifyCallback(-803, null, null, null);
          return;
        }
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
      finally
      {
        // The probe's entity is consumed so its connection is released.
        if ((probeResponse != null) && (probeResponse.getEntity() != null)) {
          try {
            probeResponse.getEntity().consumeContent();
          } catch (IOException ioe) {
            ioe.printStackTrace();
          }
        }
      }
      notifyCallback(-826, e, null, null);
    }
    catch (IOException e)
    {
      notifyCallback(-826, e, null, null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any other exception gives -827. A non-Exception Throwable is wrapped in a RuntimeException
      // because the callback accepts only an Exception.
      notifyCallback(-827, e, null, null);
    }
    catch (Throwable t)
    {
      notifyCallback(-827, new RuntimeException(t), null, null);
    } finally {
      // Cleanup runs on every path, including the early returns inside the try: the wake lock is
      // released, the body is drained and the executor is disconnected.
      if ((wakeLock != null) && (wakeLock.isHeld())) {
        wakeLock.release();
      }
      if (httpEntity != null) {
        try {
          httpEntity.consumeContent();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (httpExecutor != null)
        httpExecutor.disconnect();
    }
  }

  /**
   * Aborting the post makes a running execute() throw in run(), which then reports through one of
   * its catch clauses. Errors from the abort itself are ignored.
   */
  public void abort()
  {
    try
    {
      if (this.post != null)
      {
        this.post.abort();
        this.post = null;
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Each entry is appended with addHeader, so a name already on the post gains a second value
   * rather than replacing the first.
   */
  public void addHeaders(HttpPost post, HashMap<String, String> headers)
  {
    if ((post == null) || (headers == null)) {
      return;
    }

    Iterator iterator = headers.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      post.addHeader(entry.getKey().toString(), entry.getValue().toString());
    }
  }

  /**
   * Wraps the outcome with this task's requestId, request, lastTime and pendingIds so the receiver
   * can match it to its request.
   */
  protected void notifyCallback(int result, Exception e, RspHead head, Response response)
  {
    if (this.callback != null)
      this.callback.onResult(this.requestId, result, this.request, head, response, this.lastTime, e, this.pendingIds);
  }
}
