/*
 * Re-sends the update-list request with the grid adapter's file-info map. It does so only if the
 * adapter has not yet received a reply and the app has not already fetched the list, and it
 * registers the callback before sending.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.AstApp;

class SubItemListUpdateTask
  implements Runnable
{
  final ApkGridViewAdapter adapter;

  SubItemListUpdateTask(ApkGridViewAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void run()
  {
    if (!this.adapter.updateListReceived)
    {
      if (this.adapter.apkFileInfoMap != null) {
        this.adapter.apkFileInfoMap.size();
      }
      AstApp.getInstance();
      if (!AstApp.isUpdateListFetched())
      {
        this.adapter.updateEngine.register(this.adapter.updateCallback);
        this.adapter.updateEngine.sendRequest(this.adapter.apkFileInfoMap);
      }
    }
  }
}
