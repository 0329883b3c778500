/*
 * Reads saved app detail parameters from apk.jce under the storage base directory and, only on
 * Wi-Fi, 4G or 3G, sends them through the activity's appDetailEngine with the activity registered
 * for the results.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.jce.AppDetailParam;
import com.tencent.huanji.utils.JceFileUtils;
import com.tencent.huanji.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

class ApkListLoadRunnable implements Runnable{

	final DownloadActivity activity;
    
	ApkListLoadRunnable(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
    {
        // Any other network type skips both the file read and the request.
        if(NetworkManager.isWifi() || NetworkManager.is4G() || NetworkManager.is3G())
        {
            ArrayList arraylist = (ArrayList)JceFileUtils.readList((new StringBuilder()).append(StorageUtils.getBaseDir()).append(File.separator).append("apk.jce").toString(), AppDetailParam.class);
            // An empty list sends nothing and leaves the engine unregistered.
            if(arraylist.size() > 0)
            {
                // Registering before sendRequest means the activity is already listening when
                // replies arrive.
                activity.appDetailEngine.register(activity);
                activity.appDetailEngine.sendRequest(arraylist);
            }
        }
    }

}
