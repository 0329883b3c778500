/*
 * Stores or clears the client's binder as the service connects or disconnects. The cast requires
 * the service to return a NetBackupBinder.
 */
package com.tencent.huanji.datatransfer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class NetBackupConnection implements ServiceConnection
{
	// 网络备份连接
    final NetBackupClient controller;

    NetBackupConnection(NetBackupClient controller)
    {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder)
    {
    	controller.binder = (NetBackupBinder) binder;
        if (controller.listener != null)
        {
        	controller.listener.onConnected();
        	// The listener is dropped after one call, so it hears only the first connect or
        	// disconnect event.
        	controller.listener = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
    	controller.binder = null;
        if (controller.listener != null)
        {
        	controller.listener.onDisconnected();
        	controller.listener = null;
        }
    }
}
