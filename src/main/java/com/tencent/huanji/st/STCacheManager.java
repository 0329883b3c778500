/*
 * Reads queued stat rows out of StDataTable for upload. loadCachedReports goes through the
 * distinct types and has buildCachedReport pack each type's rows into one StatReportItem. It
 * collects items and row ids until about 2 MB, then drops the whole batch when it is not forced,
 * under 2 MB and holds fewer rows than the configured minimum. The returned ids let the caller
 * delete the rows once the server accepts them.
 */
package com.tencent.huanji.st;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.db.table.BlobBatch;
import com.tencent.huanji.db.table.StDataTable;
import com.tencent.huanji.protocol.jce.StatReportItem;
import com.tencent.huanji.st.business.StatReporter;

import java.util.ArrayList;
import java.util.List;

public class STCacheManager
{
  private static final String TAG = STCacheManager.class.getSimpleName();
  public STDataCallback callback = null;

  public void setCallback(STDataCallback callback) {
    this.callback = callback;
  }

  public List<Long> loadCachedReports(ArrayList<StatReportItem> items, boolean force)
  {
    // items is filled in place and the ids are returned; a null items list gives an empty id list.
    List ids =  new ArrayList();
    if (items != null) {
      List<Integer> types = StDataTable.getInstance().queryDistinctTypes();
      if (types != null) {
        long size = 0L;
        int count = 0;
        for (Integer type : types) {
          if (type == null) {
            continue;
          }
          PendingReport report = buildCachedReport(type.byteValue());
          if (report == null) {
            continue;
          }
          // count and size are added before the size check. A batch that stopped at the limit
          // therefore has size over 2 MB and is never held back below.
          count += report.cacheIds.size();
          size += report.item.content.length;
          // The type that pushes the total over 2 MB (2097152 bytes) is left out unless it is the
          // first one taken, and no later types are tried.
          if (size > 2097152L && !ids.isEmpty()) {
            break;
          }
          items.add(report.item);
          ids.addAll(report.cacheIds);
        }

        // Example: not forced, 300 KB across 40 rows, minimum 100. Both lists are emptied and the
        // rows wait for a later call.
        if ((!(force)) && (size < 2097152L) && (count < ConfigManager.getInstance().getReportMinSize())) {
          items.clear();
          ids.clear();
        }
      }
    }
    return ids;
  }

  public ArrayList<StatReportItem> loadInstallReports() {
    return StatReporter.getInstance().collectInstallReports();
  }

  public void deleteCachedReports(List<Long> ids)
  {
    StDataTable.getInstance().deleteByIds(ids);
  }

  public PendingReport buildCachedReport(byte type)
  {
    PendingReport report = null;
    // A negative row limit skips the type, and so does a current network the type's flags reject.
    // Type 21 has a limit of 500; other types take theirs from config.
    int maxCountOld = STReportConfig.getMaxCountLegacy(type);
    boolean allowNetwork = STCodec.isNetworkAllowed(STReportConfig.getMaxCount(type));
    if ((allowNetwork) && (maxCountOld >= 0)) {
      BlobBatch result = StDataTable.getInstance().queryDataByType(type, maxCountOld);
      if ((result == null) || (result.blobs == null)
              || (result.blobs.size() == 0)) {
        return report;
      }
      // Rows are packed length-prefixed into one body; a null from packing skips the type.
      byte[] content = STCodec.packBatch(result.blobs);
      if (content == null) {
        return report;
      }
      StatReportItem item = new StatReportItem();
      item.itemType = type;
      item.content = content;
      item.itemId = STReportConfig.getMinInterval();

      if (this.callback != null);

      report =  new PendingReport();
      report.item = item;
      report.cacheIds = result.ids;
    }
    return report;
  }
}
