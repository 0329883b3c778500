/*
 * Gives a client the controls for a local backup whose state lives in BackupService's fields.
 * startBackup resets that state and creates the BackupEngine on first use, saveEntries records the
 * chosen items per type, and startWifiTransfer builds a WifiSendThread aimed at the given address
 * and starts the engine with the key. Later calls steer or cancel that engine and thread. state is
 * 0 after a reset, 1 once the engine starts, and 4 after a cancel.
 */
package com.tencent.huanji.datatransfer;

import android.os.Binder;

import com.tencent.huanji.switchphone.WifiSendThread;
import com.tencent.huanji.wifihotspot.WifiTransferEngine;

import java.util.ArrayList;

public class BackupBinder extends Binder
{
    final BackupService service;

    public BackupBinder(BackupService service)
    {
        this.service = service;
    }

	// 开始备份，保存选中的类型列表
    public void startBackup(ArrayList<Integer> list)
    {
    	// Results, errors and entry selections from an earlier run are dropped, but an existing
    	// engine is kept and reused.
    	this.resetState();
        if (service.backupEngine == null)
        {
            service.backupEngine = new BackupEngine(service, service);
        }
        service.backupEngine.setEntries(list);
    }

    // 保存某一类型下选择的备份项
    public void saveEntries(int key, ArrayList<String> entries)
    {
        // startBackup must have run first, since the engine is used here without a null check; the
        // list is kept both in the service map and in the engine.
        service.entryMap.put(key, entries);
        service.backupEngine.setEntryNames(key, entries);
    }
    
    /* 开启无线传输 */
    public boolean startWifiTransfer(WifiTransferEngine engine, String url, String key)
    {
    	//设置wifi引擎
    	service.wifiEngine = engine;
    	
    	//发起无线传输线程
        service.sendThread = new WifiSendThread(service.wifiEngine);
        
        //设置对方地址
        service.sendThread.setSendTarget(url);
        
        //设置侦听
        service.sendThread.setListener(service.sendListener);
        
        //把当前的BackupService作为监听
        service.backupEngine.setListener(service);
        
        //开始备份
        boolean started = service.backupEngine.start(key);

        // If start fails the listener is detached so the service gets no engine events, but the
        // new send thread stays in the service.
        if (started)
        {
            service.state = 1;
        }
        else
        {
        	//备份错误，从监听里去掉
        	service.backupEngine.setListener(null);
        }

        return started;
    }

    public void cancelBackup()
    {
    	// state becomes 4 even when no engine has been created yet.
    	service.state = 4;

        if (service.backupEngine != null)
        {
        	//调用BackupEngine取消备份
            service.backupEngine.cancel();
        }
    }

    public void resetState()
    {
    	service.state = 0;

        if (service.resultList != null)
        {
            service.resultList.clear();
        }

        if (service.errorList != null)
        {
            service.errorList.clear();
        }

        if (service.entryMap != null)
        {
            service.entryMap.clear();
        }
    }

    public void setBackupListener(BackupListener listener)
    {
    	service.backupListener = listener;
    }

    public void setWifiKey(String key)
    {
        if (service.sendThread != null)
        {
        	// This does nothing until startWifiTransfer has created a send thread.
        	service.sendThread.onSendResult(key);
        }
    }

    public void abortAll()
    {
        // The engine is cancelled first, then the send thread.
        this.cancelBackup();

        if (service.sendThread != null)
        {
        	service.sendThread.cancel();
        }
    }

    //连接Wifi peer
    public void connectWifiPeer(String uriInfo)
    {
        if (service.sendThread != null)
        {
        	service.sendThread.setSendTarget(uriInfo);
        	// The target is set before wakeUp so the woken thread uses the new address.
        	service.sendThread.wakeUp();
        }
    }

    public void stopWifiTransfer()
    {
        if (service.sendThread != null)
        {
        	// Despite the method name this calls retry on the thread; with no thread it does
        	// nothing.
        	service.sendThread.retry();
        }
    }

    public BackupEngine getBackupEngine()
    {
        return service.backupEngine;
    }

    public WifiSendThread getSendThread()
    {
        return service.sendThread;
    }
}
