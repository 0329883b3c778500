/*
 * Sends add responses from the network layer back to NetBackupService. The reply's sequence number
 * is swapped for the request id kept in seqMap.
 */
package com.tencent.huanji.datatransfer;

import com.tencent.huanji.module.callback.CSPCallbackAdapter;
import com.tencent.huanji.protocol.jce.AddCSPToCloudResponse;

class NetBackupCallback extends CSPCallbackAdapter
{
    final NetBackupService service;

    NetBackupCallback(NetBackupService service)
    {
        this.service = service;
    }

    @Override
    public void onAddCSPResponse(int seq, int type, AddCSPToCloudResponse resp)
    {
        // Removing the entry means each sequence number is matched only once.
        int id = service.seqMap.remove(Integer.valueOf(seq)).intValue();
        service.onAddResponse(type, id, resp);
    }
}
