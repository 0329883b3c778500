/*
 * Runnable that applies the stored state to a TXDwonloadProcessBar only when downloadId is set and
 * equals the bar's current model ticket, so updates for another download are dropped.
 */
package com.tencent.huanji.component;

import com.tencent.huanji.AppConst;

public class TXDownloadStateRunnable
    implements Runnable
{

    /**
     * Package fields the caller fills in before the runnable runs.
     */
    AppConst.AppState state;
    String downloadId;
    final TXDwonloadProcessBar progressBar;

    public TXDownloadStateRunnable(TXDwonloadProcessBar txdwonloadprocessbar)
    {
        super();
        progressBar = txdwonloadprocessbar;
    }

    @Override
    public void run()
    {
        if (downloadId != null && progressBar.downloadableModel != null && downloadId.equals(progressBar.downloadableModel.getDownloadTicket()))
        {
            progressBar.initState(state);
        }
    }
}
