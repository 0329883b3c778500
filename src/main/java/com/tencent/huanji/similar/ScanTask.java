/*
 * Runs one full scan off the caller's thread. It queries the media store for buckets matching the
 * manager's scan folders, flattens their items into one list and groups similar images. It then
 * stores the groups and scan time on the manager, clears its scanning flag and notifies listeners.
 * Finally it reports the elapsed time, the item count and the grouped-image count.
 */
package com.tencent.huanji.similar;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.utils.EventReporter;

import java.util.ArrayList;
import java.util.Iterator;

class ScanTask implements Runnable
{

  final SimilarImageManager manager;
  ScanTask(SimilarImageManager manager){
    this.manager = manager;
  }
  
  @Override
  public void run()
  {
    long scanBeginTime = System.currentTimeMillis();
    
    ArrayList<ImageBucket> buckets = manager.queryBuckets(AstApp.getAppContext(), SimilarImageManager.SCAN_FOLDERS);
    
    System.currentTimeMillis();
    if (buckets != null)
    {
      ArrayList<ImageItem> allItems = new ArrayList();
      Iterator<ImageBucket> iterator_im = buckets.iterator();
      while (iterator_im.hasNext()) {
        allItems.addAll(((ImageBucket)iterator_im.next()).items);
      }
      this.manager.groups = this.manager.groupSimilar(allItems);
      
      this.manager.lastScanTime = System.currentTimeMillis();
      this.manager.scanning = false;
      
      long scanEndTime = System.currentTimeMillis();
      this.manager.notifyListeners();
      
      // groupCount sums group sizes, so it counts grouped images rather than groups; for example,
      // groups of 3 and 2 report 5.
      int groupCount = 0;
      if ((this.manager.groups != null) && (!this.manager.groups.isEmpty()))
      {
        Iterator   it;
        it = this.manager.groups.iterator();
        while (it.hasNext())
        {
          ArrayList group = (ArrayList)it.next();
          groupCount += group.size();
        }
      }
      EventReporter.report("SimilarImageScan", true, scanEndTime - scanBeginTime, new String[] {
        String.valueOf(allItems.size()), String.valueOf(groupCount) });
    }
  }
}
