/*
 * Runnable that registers a TXDwonloadProcessBar with the app's event dispatcher for UI event 1009
 * and, if the bar has a downloadable model, with AppStateDispatcher under that model's download
 * ticket.
 */
package com.tencent.huanji.component;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.download.manager.AppStateDispatcher;

class TXDownloadRegisterRunnable
    implements Runnable
{

    final TXDwonloadProcessBar progressBar;

    TXDownloadRegisterRunnable(TXDwonloadProcessBar txdwonloadprocessbar)
    {
        super();
        progressBar = txdwonloadprocessbar;
    }

    @Override
    public void run()
    {
        AstApp.getInstance().getEventDispatcher().addUIEventListener(1009, progressBar);
        // Without a model only the UI event registration happens.
        if (progressBar.downloadableModel != null)
        {
            AppStateDispatcher.getInstance().addListener(progressBar.downloadableModel.getDownloadTicket(), progressBar);
        }
    }
}
