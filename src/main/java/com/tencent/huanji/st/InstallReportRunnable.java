/*
 * Collects install reports and sends them as one request. It then records them under the returned
 * seq as a realtime PendingReport. That record lets STManager.onResult write the items to the stat
 * table if the request fails. A null or empty collection sends nothing.
 */
package com.tencent.huanji.st;

import com.tencent.huanji.protocol.jce.StatReportItem;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;

class InstallReportRunnable implements Runnable
{
  final STManager owner;

  InstallReportRunnable( STManager o)
  {
    this.owner = o;
  }

  @Override
  public void run()
  {
    ArrayList<StatReportItem> items = this.owner.cacheManager.loadInstallReports();
    if ((items != null) && (items.size() > 0)) {
      int seq = this.owner.engine.sendReportRequest(items);
      LogUtil.i("reportSTInstall", "实时系统安装日志的上报,seq:" + seq);
      if (this.owner.pendingReports != null) {
        PendingReport report =  new PendingReport();
        report.items = items;
        report.realtime = true;
        this.owner.pendingReports.put(Integer.valueOf(seq), report);
      }
    }
  }
}
