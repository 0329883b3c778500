/*
 * Deferred state setup for a ListItemInfoView that applies only while the view is still bound to
 * the same package.
 */
package com.tencent.huanji.component;

import com.tencent.huanji.download.model.DownloadStateHolder;

class InitStateRunnable
  implements Runnable
{
  final ListItemInfoView view;
  final String packageName;
  final DownloadStateHolder info;
  
  InitStateRunnable(ListItemInfoView view, String packageName, DownloadStateHolder info)
  {
    this.view = view;
    this.packageName = packageName;
    this.info = info;
  }
  
  @Override
  public void run()
  {
    // The view's model can change before this runs, and the package check drops state meant for
    // the old one. packageName must not be null, because equals is called on it outside the try.
    if ((this.view.downloadableModel != null) && (this.packageName.equals(this.view.downloadableModel.packageName)))
    {
      try
      {
        this.view.initState(this.info);
      }
      catch (NullPointerException localNullPointerException)
      {
        // A null pointer inside initState is printed and not rethrown, so it does not reach
        // whoever runs this.
        localNullPointerException.printStackTrace();
      }
    }
  }
}
