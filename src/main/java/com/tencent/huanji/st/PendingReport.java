package com.tencent.huanji.st;

import com.tencent.huanji.protocol.jce.StatReportItem;

import java.util.List;

/**
 * Either a single realtime item kept for saving on failure, or a cached batch with the table ids
 * to delete on success.
 */
public class PendingReport
{
  public StatReportItem item;
  public boolean realtime = false;
  public List<Long> cacheIds;
}
