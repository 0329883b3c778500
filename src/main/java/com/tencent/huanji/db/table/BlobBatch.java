/*
 * Pairs row ids with their blobs, matched by list index.
 */
package com.tencent.huanji.db.table;

import java.util.List;

public class BlobBatch
{
  public List<Long> ids;
  public List<byte[]> blobs;
}
