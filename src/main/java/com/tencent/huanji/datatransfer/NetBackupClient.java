/*
 * Binds NetBackupService as soon as it is constructed and forwards backup calls to its
 * NetBackupBinder. Binding is asynchronous, so binder stays null until NetBackupConnection sets
 * it. Until then startBackup and setBackupCallback do nothing, startNetBackup returns false, and
 * isBound reports false. A ConnectionListener set before binding completes is told once about the
 * outcome.
 */
package com.tencent.huanji.datatransfer;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.ArrayList;

public class NetBackupClient
{
    private Context context;
    public ConnectionListener listener;
    NetBackupBinder binder;

    private ServiceConnection connection = new NetBackupConnection(this);

    public NetBackupClient(Context context)
    {
        this.context = context;
        this.bindNetBackupService();
    }

    private void bindNetBackupService()
    {
        context.getApplicationContext().bindService(
                new Intent(context, NetBackupService.class),
                connection, Context.BIND_AUTO_CREATE);
    }

    public void startBackup(ArrayList<Integer> entries)
    {
        if (binder != null)
        {
            binder.startBackup(entries);
        }
    }
    
    public void setBackupCallback(BackupCallback callback)
    {
        if (binder != null)
        {
        	binder.setCallback(callback);
        }
    }

    public boolean startNetBackup()
    {
        return binder != null ? binder.start() : false;
    }
    
    public boolean isBound()
    {
        return binder != null;
    }
    
    public void setConnectionListener(ConnectionListener listener)
    {
        this.listener = listener;
    }
}
