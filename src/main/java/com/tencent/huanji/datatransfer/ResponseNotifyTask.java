/*
 * Calls onResponse once on the service's current callback with the request id, result code and
 * response captured at construction, so the call can run later on whatever thread executes it.
 */
package com.tencent.huanji.datatransfer;

import com.qq.taf.jce.JceStruct;

class ResponseNotifyTask implements Runnable
{
    final NetBackupService service;
    final int requestId;
    final int resultCode;
    final JceStruct response;

    ResponseNotifyTask(NetBackupService service, int requestId, int resultCode, JceStruct response)
    {
        this.service = service;
        this.requestId = requestId;
        this.resultCode = resultCode;
        this.response = response;
    }

    @Override
    public void run()
    {
    	// resultCode goes into the callback's type parameter.
    	service.callback.onResponse(requestId, resultCode, response);
    }
}
