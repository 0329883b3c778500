package com.tencent.huanji.st;

import com.tencent.huanji.db.table.StDataTable;

import java.util.List;

public class STSender
{
  /**
   * Keeps a batch in the stat database; STManager.reportLocalLogs uploads it from there.
   */
  public static void send(byte type, List<byte[]> datas)
  {
    StDataTable.getInstance().insertDataList(type, datas);
  }
}
