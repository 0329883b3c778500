/*
 * Carries three events to the UI: a response per request id with its type code and JCE payload,
 * the overall result, and cancellation.
 */
package com.tencent.huanji.datatransfer;

import com.qq.taf.jce.JceStruct;

//NetBackupService对UI的回调
public interface BackupCallback 
{
   public void onResponse(int id, int type, JceStruct response);
   
   public void onResult(BackupEngine.BackupResultType type);
   
   public void onCancel();
}
