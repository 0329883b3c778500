/*
 * Uploads cached stat rows in one request. It loads items and their table row ids from
 * STCacheManager, sends the items if any remain and maps the returned seq to the ids, which
 * STManager.onResult deletes on success.
 */
package com.tencent.huanji.st;

import com.tencent.huanji.protocol.jce.StatReportItem;

import java.util.ArrayList;
import java.util.List;

class ReportRunnable implements Runnable
{
  final STManager owner;
  final boolean force;

  ReportRunnable( STManager o,  boolean force)
  {
    this.owner = o;
    this.force = force;
  }

  @Override
  public void run()
  {
    ArrayList<StatReportItem> items =  new ArrayList<StatReportItem>();
    List<Long> ids = this.owner.cacheManager.loadCachedReports(items,
            this.force);
    if ((items != null) && (items.size() > 0)) {
      int seq = this.owner.engine.sendReportRequest(items);
      this.owner.seqToCacheIds.put(Integer.valueOf(seq), ids);
    }
  }
}
