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
 * Restores call logs in one step: init collects the entries and a single composeOneEntity call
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
    return !isAfterLast() ? composeOneEntity() : false;
  }

  @Override
  public int getModuleType()
  {
    LogUtil.debug("CallRecordRestoreComposer", "*** getModuleType() ***");
    return 1024;
  }

  @Override
  public int getCount()
  {
    int i = 0;
    if (this.callLogs != null)
      i = this.callLogs.size();
    LogUtil.debug("CallRecordRestoreComposer", "getCount() ---> count : " + i);
    return i;
  }

  @Override
  protected boolean composeOneEntity()
  {
    LogUtil.debug("CallRecordRestoreComposer", "*** implementComposeOneEntity ***");
    // Inserts the whole list at once; callLogs may still be null when the request was missing or
    // had no items.
    boolean inserted = CallLogManager.getInstance().insertCallLogs(this.callLogs);
    // Set before notifying so that isAfterLast already reports true when a listener reacts.
    this.finished = true;
    super.notifyComposed(inserted);
    return inserted;
  }
  
  public void setReceiveFilePath2(String path){
	  LogUtil.debug("CallRecordRestoreComposer", "setReceiveFilePath() ---> path : " + path);
  }
  
  @Override
  public boolean init() {
	    LogUtil.debug("CallRecordRestoreComposer", "*** init() ***");
	    // LAN restores read the cached request; other backup types wrap restoreData.
	    this.request = loadRequest();
	    // type 2 marks call log entries
	    if ((this.request != null) && (2 == this.request.cspType) && (this.request.cspMessages != null) && (this.request.cspMessages.size() > 0))
	    {
	      // The list is created only on the first call, so a second init appends to the existing
	      // entries.
	      if (this.callLogs == null)
	        this.callLogs = new ArrayList<>(this.request.cspMessages.size());
	      for (CSPItem item : this.request.cspMessages)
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
    // Anything other than an AddCSPToCloudRequest from the cache gives null, and init then
    // collects nothing.
    if (BackupType.LAN == this.backupType)
    {
      JceStruct struct = CallLogManager.getInstance().loadJceCache(AddCSPToCloudRequest.class);
      if ((struct instanceof AddCSPToCloudRequest))
        cspRequest = (AddCSPToCloudRequest)struct;
    }
    else
    {
      cspRequest = new AddCSPToCloudRequest();
      cspRequest.cspType = 2;
      // Unchecked cast; restoreData must hold CSPItem elements or iterating in init throws.
      cspRequest.cspMessages = ((ArrayList<CSPItem>)this.restoreData);
    }
    return cspRequest;
  }

  @Override
  public boolean isAfterLast()
  {
    LogUtil.debug("CallRecordRestoreComposer", "*** isAfterLast() ***");
    return this.finished;
  }

  @Override
  public void onEnd()
  {
    LogUtil.debug("CallRecordRestoreComposer", "*** onEnd() ***");
    super.onEnd();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    LogUtil.debug("CallRecordRestoreComposer", "*** onStart() ***");
  }
}
