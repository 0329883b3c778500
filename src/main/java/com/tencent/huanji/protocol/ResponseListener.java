package com.tencent.huanji.protocol;

import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;
import com.tencent.huanji.protocol.jce.RspHead;

/**
 * A response listener callback interface.
 * 
 */
public interface ResponseListener {

    /**
     * This callback is notified upon finishing 
     * 
     * @param taskId a unique identifier for the request task
     * @param errorCode error code
     * @param request request object
     * @param response response object
     */
    void onResponse(int taskId, int errorCode, final Request request, final Response response);

    /**
     * This callback is notified with the response head before
     * {@link #onResponse(int, int, Request, Response)}.
     * 
     * @param head response header
     */
    void onHead(final RspHead head);
}
