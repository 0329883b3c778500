package com.tencent.huanji.datatransfer.modules;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.calllog.CallLogManager;
import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.CSPItem;
import com.tencent.huanji.protocol.jce.CallLog;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;

/**
 * Restores call logs in one step: init2 collects the entries and a single composeOneEntity2 call
 * inserts them all.
 */
public class CallRecordRestoreComposer extends Composer
{
  private boolean finished = false;
  private ArrayList<CallLog> callLogs = null;
  private AddCSPToCloudRequest request = null;

  public CallRecordRestoreComposer(Context context){
    super(context);
    LogUtil.debug("CallRecordRestoreComposer", "CallRecordRestoreComposer<init>");
    this.finished = false;
  }

  @Override
  public boolean composeNext()
  {
    LogUtil.debug("CallRecordRestoreComposer", "*** composeOneEntity() ***");
    // After the one compose has run, finished is true and later calls return false without
    // inserting again.
    return !isAfterLast2() ? composeOneEntity2() : false;
  }

  @Override
  public int getBatchSize()
  {
    LogUtil.debug("CallRecordRestoreComposer", "*** getModuleType() ***");
    return 1024;
  }

  @Override
  public int getCount2()
  {
    int i = 0;
    if (this.callLogs != null)
      i = this.callLogs.size();
    LogUtil.debug("CallRecordRestoreComposer", "getCount() ---> count : " + i);
    return i;
  }

  @Override
  protected boolean composeOneEntity2()
  {
    LogUtil.debug("CallRecordRestoreComposer", "*** implementComposeOneEntity ***");
    // Inserts the whole list at once; callLogs may still be null when the request was missing or
    // had no items.
    CallLogManager.getInstance().insertCallLogs(this.callLogs);
    // Set before notifying so that isAfterLast2 already reports true when a listener reacts.
    this.finished = true;
    super.notifyComposed(true);
    return true;
  }
  
  public void setReceiveFilePath2(String path){
	  LogUtil.debug("CallRecordRestoreComposer", "setReceiveFilePath() ---> path : " + path);
  }
  
  @Override
  public boolean init2() {
	    LogUtil.debug("CallRecordRestoreComposer", "*** init() ***");
	    // LAN restores read the cached request; other backup types wrap restoreData.
	    this.request = loadRequest();
	    // type 2 marks call log entries
	    if ((this.request != null) && (2 == this.request.type) && (this.request.items != null) && (this.request.items.size() > 0))
	    {
	      // The list is created only on the first call, so a second init2 appends to the existing
	      // entries.
	      if (this.callLogs == null)
	        this.callLogs = new ArrayList<>(this.request.items.size());
	      for (CSPItem item : this.request.items)
	      {
	        // Items of another type, or with no call log, are skipped, so the count can be lower
	        // than the item count.
	        if ((item != null) && (item.cl != null) && (2 == item.cspType))
	          this.callLogs.add(item.cl);
	      }
	    }
	    return true;
	  }

  private AddCSPToCloudRequest loadRequest()
  {
    AddCSPToCloudRequest cspRequest = null;
    // Anything other than an AddCSPToCloudRequest from the cache gives null, and init2 then
    // collects nothing.
    if (Composer.BackupType.LAN == this.backupType)
    {
      JceStruct struct = CallLogManager.getInstance().loadJceCache(AddCSPToCloudRequest.class);
      if ((struct instanceof AddCSPToCloudRequest))
        cspRequest = (AddCSPToCloudRequest)struct;
    }
    else
    {
      cspRequest = new AddCSPToCloudRequest();
      cspRequest.type = 2;
      // Unchecked cast; restoreData must hold CSPItem elements or iterating in init2 throws.
      cspRequest.items = ((ArrayList<CSPItem>)this.restoreData);
    }
    return cspRequest;
  }

  @Override
  public boolean isAfterLast2()
  {
    LogUtil.debug("CallRecordRestoreComposer", "*** isAfterLast() ***");
    return this.finished;
  }

  @Override
  public void onEnd2()
  {
    LogUtil.debug("CallRecordRestoreComposer", "*** onEnd() ***");
    super.onEnd2();
  }

  @Override
  public void onStart2()
  {
    super.onStart2();
    LogUtil.debug("CallRecordRestoreComposer", "*** onStart() ***");
  }
}
