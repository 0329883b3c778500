package com.tencent.huanji.protocol;

import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;
import com.tencent.huanji.protocol.jce.RspHead;

import java.util.List;

/**
 * A simple callback interface
 * 
 */
public interface ResponseCallback {
    /**
     * Handles the result of the request
     * 
     * @param taskId the ID of the request
     * @param errorCode error code
     * @param request request object
     * @param head response header
     * @param body response body
     * @param duration duration of the request
     * @param exception exception (if one occurred)
     * @param requestIds request type IDs associated with the request
     */
    void onResult(int taskId, int errorCode,
            final Request request, final RspHead head,
            final Response body, long duration,
            final Exception exception, final List<Integer> requestIds);
}
