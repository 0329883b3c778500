/*
 * Dispatches jce requests on a pool of ten threads and routes each result back to the listener
 * registered for it. sendWithDecoder builds a RequestTask from the strategy Environment2 gives for
 * the request's type id, stores the task and listener in pendingRequests, and submits the task.
 * The task reports back through onResult, which records the outcome with Environment2. onResult
 * then either resubmits the task against a fresh strategy or hands the head and body to the
 * listener. cancel, retry and delivery all go through pendingRequests, and onResult does not
 * deliver a request that is missing from it.
 */
package com.tencent.huanji.protocol;

import android.os.SystemClock;

import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.environment.Environment2;
import com.tencent.huanji.protocol.environment.netinfo.StatConfig;
import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;
import com.tencent.huanji.protocol.jce.RspHead;
import com.tencent.huanji.utils.NamedThreadFactory;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executes jce requests and retries failed ones against a fresh strategy
 * 
 */
public class ProtocolManager implements ResponseCallback {

    /**
     * Created lazily by the synchronized getInstance; the public constructor still allows separate
     * instances.
     */
    public static ProtocolManager INSTANCE = null;

    
    public HttpClientProvider httpClientProvider;

    protected ExecutorService executor = Executors.newFixedThreadPool(10,
            new NamedThreadFactory("protocalManager"));

    /**
     * Maps each task id to its task and listener while the request is in flight or waiting to
     * retry.
     */
    protected ConcurrentHashMap<Integer, ProtocolPair> pendingRequests;

    public synchronized static ProtocolManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ProtocolManager();
        }
        return INSTANCE;
    }

    public ProtocolManager() {
        httpClientProvider = new HttpClientProvider();        
        pendingRequests = new ConcurrentHashMap<Integer, ProtocolPair>();
    }

    /**
     * To send the jce request with the default decoder
     * 
     * @param requestId the private request id
     * @param jce the jce request body
     * @param typeIds the typeIds to indicate the request model.
     * @param listener the response listener
     * @return the private requestId
     */
    public int send(int requestId, final Request jce, final List<Integer> typeIds,
            final ResponseListener listener) {
        return sendWithDecoder(requestId, jce, typeIds, listener, JceProtocolDecoder.getInstance());
    }

    /**
     * To send the jce request with a custom decoder
     * 
     * @param requestId the private request id
     * @param jce the request body
     * @param typeIds the request typeIds to indicate the request
     * @param listener the response listener
     * @param decoder the protocolDecoder of the request jce
     * @return the private requestId
     */
    public int sendWithDecoder(int requestId, final Request jce, final List<Integer> typeIds,
            final ResponseListener listener, final ProtocolDecoder decoder) {

        // Returns -1 when the request is null or no strategy exists for its type id.
        if (jce != null) {
            RequestTask task = createTask(requestId, jce, typeIds, decoder);
            if (task != null) {
                ProtocolPair pair = new ProtocolPair();
                pair.response = listener;
                pair.request = task;
                // The pair is registered before submission so that onResult, which may run on a
                // pool thread right away, can find it.
                pendingRequests.put(task.requestId, pair);
                // The finally block submits the task before the id is actually returned to the
                // caller.
                try {
                    return task.requestId;
                } finally {
                    executor.submit(task);
                }
            }
           
        }
        
        return -1;
    }

    public void cancel(int id) {
        ProtocolPair pair = pendingRequests.remove(id);
        if (pair != null) {
            // Because the entry is removed first, a later onResult for this id finds no pair and
            // never calls the listener.
            pair.request.abort();
        }
    }

    public RequestTask createTask(
            int requestId, Request request, List<Integer> ids, ProtocolDecoder decoder) {
        RequestTask task = null;

        int networkType = getNetworkType(ids);
        final StatConfig config = Environment2.getInstance().getStrategy(networkType);

        if (config == null) {
            return null;
        }

        task = new RequestTask(httpClientProvider.getClient(), config.url, requestId);
        task.pendingIds = ids;
        task.request = request;
        task.callback = this;
        task.decoder = decoder;
        applyHosts(config, task);
        
        return task;
    }

    private int getNetworkType(List<Integer> ids) {
        // A single type id doubles as the strategy key, so [5] gives 5; a null list, an empty list
        // or several ids fall back to 1000.
        return (ids != null && ids.size() == 1) ? ids.get(0) : 1000;
    }

    private void applyHosts(final StatConfig config, RequestTask task) {
        // Replaces the whole header map, so a retry drops any headers set for the previous host.
        task.net = config.net;
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Host", config.host);
        headers.put("X-Online-Host", config.host);
        headers.put("x-tx-host", config.host);
        task.headers = headers;
    }

    @Override
    public void onResult(int taskId, int errorCode, Request request, RspHead head,
            Response response, long duration, Exception exception,
            List<Integer> requestIds) {
        int networkType = getNetworkType(requestIds);
        // Statistics are recorded for every result, including results of cancelled requests.
        Environment2.getInstance().recordResult(errorCode == 0,
                duration, networkType);

        ProtocolPair pair = pendingRequests.remove(taskId);
        if (pair == null || pair.request == null) {
            return;
        }

        final RequestTask task = pair.request;
        // Retries only while retrying is enabled, the error code lies between -822 and -827
        // inclusive, task.retryCount is below retryCfg.flags, and the milliseconds since
        // task.startTime are below retryCfg.maxRetries.
        if (RetryConfigHolder.getInstance().shouldRetry() && 
        		errorCode <= -822
        		&& errorCode >= -827
                && task.retryCount < RetryConfigHolder.getInstance().retryCfg.flags
                && (int) (System.currentTimeMillis() - task.startTime) < RetryConfigHolder.getInstance().retryCfg.maxRetries) {
            final String url = task.url;
            task.lastTime = System.currentTimeMillis();
            final StatConfig config = Environment2.getInstance().getStrategy(networkType);
            // Without a new strategy the task keeps its previous URL and headers.
            if (config != null) {
                applyHosts(config, task);
                task.url = config.url;
            }
            // Waits intervalMs while the network is up and backoffMs while it is down.
            final long sleep = NetworkManager.isNetworkActive()
            		? RetryConfigHolder.getInstance().retryCfg.intervalMs
            		: RetryConfigHolder.getInstance().retryCfg.backoffMs;
            // Records the failed URL prefixed by its error code, so a -823 failure is stored as
            // the code, a colon and the old URL.
            task.fallbackUrls.add(errorCode + ": " + url);

            // The entry is put back before sleeping, so cancel still works during the retry.
            pendingRequests.put(taskId, pair);
            // Blocks the thread running onResult for the whole wait.
            SystemClock.sleep(sleep);
            // If cancel removed or replaced the entry during the sleep, this identity check stops
            // the task from being resubmitted.
            if (pendingRequests.get(taskId) == pair) {
                executor.submit(task);
            }
        } else {
            final ResponseListener listener = pair.response;
            // The listener receives the head before the body.
            listener.onHead(head);
            listener.onResponse(taskId, errorCode, request, response);
        }
    }

}
