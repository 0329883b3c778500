/*
 * Reports cancellation by calling onCancel on the service's current callback.
 */
package com.tencent.huanji.datatransfer;

class ServiceStopTask implements Runnable
{
    final NetBackupService service;

    ServiceStopTask(NetBackupService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
    	service.callback.onCancel();
    }
}
