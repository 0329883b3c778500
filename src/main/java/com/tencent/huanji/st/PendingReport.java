package com.tencent.huanji.st;

import com.tencent.huanji.protocol.jce.StatReportItem;

import java.util.List;

/**
 * Either the realtime items of one request, kept for saving on failure, or a cached batch with the
 * table ids to delete on success.
 */
public class PendingReport
{
  public StatReportItem item;
  public List<StatReportItem> items;
  public boolean realtime = false;
  public List<Long> cacheIds;
}
