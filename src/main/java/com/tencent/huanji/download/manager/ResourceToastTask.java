/*
 * Shows a long toast with the text of the string resource resId.
 */
package com.tencent.huanji.download.manager;

import android.widget.Toast;

import com.tencent.huanji.AstApp;

class ResourceToastTask implements Runnable
{
    final DownloadProxy proxy;
    final int resId;
    
    ResourceToastTask(final DownloadProxy proxy, final int resId) {
        this.proxy = proxy;
        this.resId = resId;
    }
    
    @Override
    public void run() {
        Toast.makeText(AstApp.getApp(), AstApp.getApp().getResources().getString(this.resId), 1).show();
    }
}
