/*
 * Callback that receives the list of similar-image groups when a scan finishes.
 */
package com.tencent.huanji.similar;

import java.util.ArrayList;

public interface ScanListener
{
  void onScanFinished(ArrayList<ArrayList<ImageItem>> groups);
}
