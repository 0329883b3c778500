/*
 * Prepares and starts a network backup held in NetBackupService's fields. startBackup resets the
 * service, creates the engine on first use, stores the selected types in both the engine and
 * service.entryList, and sets the backup type to WAN. start then creates a new NetEngine,
 * registers the service's network callback, makes the service the engine listener, and starts the
 * engine without a key; state becomes 1 only on success. startBackup must come before start,
 * because start uses backupEngine directly.
 */
package com.tencent.huanji.datatransfer;

import android.os.Binder;

import com.tencent.huanji.datatransfer.modules.BackupType;
import com.tencent.huanji.module.NetEngine;

import java.util.ArrayList;

public class NetBackupBinder extends Binder
{
	/**
	* @Fields service : 后台服务
	*/
	
    final NetBackupService service;

    public NetBackupBinder(NetBackupService service)
    {
        this.service = service;
    }

	/** 开始备份 */
	public void startBackup(ArrayList<Integer> list)
    {
    	this.reset();
        if (service.backupEngine == null)
        {
            service.backupEngine = new BackupEngine(service, service);
        }
        service.backupEngine.setEntries(list);
        service.entryList.clear(); //清空缓冲列表
        service.entryList.addAll(list);
        service.backupEngine.setBackupType(BackupType.WAN);
    }

    public boolean start()
    {
    	// Each call replaces any earlier NetEngine in the service with a newly registered one.
    	service.netEngine = new NetEngine();
    	// 注册网络回调
    	service.netEngine.register(service.netCallback);
    	service.backupEngine.setListener(service);
    	if (!service.backupEngine.start(null))
    	{
    		return false;
    	}
    	service.state = 1;
        // Reports true only when backupEngine.start succeeds.
        return true;
    }

    public void reset()
    {
    	service.state = 0;

        if (service.resultList != null)
        {
            service.resultList.clear();
        }

        if (service.requestList != null)
        {
            service.requestList.clear();
        }
        
        // finished goes back to false on each reset, so a new run starts unfinished.
        service.finished = false;
    }

    public void setCallback(BackupCallback callback)
    {
    	service.callback = callback;
    }
}
