/*
 * Passes the stored BackupResultType to onResult on the service's callback, which is read when the
 * task runs rather than at construction.
 */
package com.tencent.huanji.datatransfer;

//后台传输结果通知任务
class ResultNotifyTask implements Runnable
{
    final NetBackupService service;
    final BackupEngine.BackupResultType resultType;
    
    ResultNotifyTask(NetBackupService service, BackupEngine.BackupResultType type)
    {
        this.service = service;
        this.resultType = type;
    }

    @Override
    public void run()
    {
    	service.callback.onResult(resultType);
    }
}
