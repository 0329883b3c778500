/*
 * Sends queued files one at a time through the Wi-Fi engine, blocking after each request until a
 * result arrives. The thread starts itself paused in the constructor and waits for wakeUp, retry
 * or cancel. onSendResult stores the result id and notifies the lock. Any notify ends the wait
 * after a send; the id check only skips waiting when the matching result is already stored. cancel
 * empties the queue and adds a stop item, which ends the loop.
 */
package com.tencent.huanji.switchphone;

import android.text.TextUtils;

import com.tencent.huanji.wifihotspot.WifiTransferEngine;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class WifiSendThread extends Thread {
    WifiTransferEngine engine;
    // 文件队列
    LinkedBlockingQueue<TransferFileItem> queue;
    
    String currentResult = null;
    Object          lock = new Object();
    volatile boolean stopped = false;
    /**
     * Starts true, so the loop waits for the first wakeUp, retry or cancel before taking any item;
     * once cleared, it stays cleared.
     */
    volatile boolean paused = true;
    volatile boolean retryRequested = false;
    private Object resultLock = new Object();
    private WifiSendListener listener;
    private String sendTarget = null;
    
    private ArrayList<TransferFileItem> history = new ArrayList<TransferFileItem>();

    public WifiSendThread(WifiTransferEngine engine){
        this.engine = engine;
        queue = new LinkedBlockingQueue<TransferFileItem>();
        this.start();
    }

  
    public void enqueue(TransferFileItem file) {
    	if(file.file != null){
    	}
    	
    	try {
			queue.put(file);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }

    public void onSendResult(String id) {
    	if(!TextUtils.isEmpty(id)){
    		// A non-empty id clears a pending retry, so the send loop ends after this wake-up; an
    		// empty id only wakes the thread.
    		retryRequested = false;
    		synchronized (resultLock) {
        		currentResult = id;
        	}
    	}
    	
        synchronized (lock ) {
            lock.notifyAll();
        }
    }
    
 
	public void setSendTarget(String id) {
		this.sendTarget  = id;
		
	}

	public void cancel(){
    	paused = false;
    	// Pending items are dropped and the stop item is queued, so the loop ends after any file
    	// already in flight.
    	queue.clear();
    	synchronized (lock ) {
            lock.notifyAll();
        }
    	enqueue(new TransferFileItem(-1));
    }
    

    public void wakeUp() {
    	paused = false;
    	synchronized (lock) {
    		lock.notifyAll();
       	}
    }
    
    public void retry() {
    	paused = false;
    	// The notify ends the current wait, and the flag makes the do-while loop request the same
    	// file again.
    	retryRequested = true;
    	synchronized (lock) {
    		lock.notifyAll();
       	}
    }
    
    public void run()
    {
        super.run();
        while(true)
        {
         try{
        	 // This pause is checked once per loop, before taking an item, under the lock that
        	 // wakeUp, retry and cancel notify, so their notify cannot come before the wait.
        	 synchronized (lock ) {
        		 if(paused){
        			 lock.wait();
                 }
        	 }
        	 if(queue.isEmpty()){
        		if(listener != null){
        			listener.onQueueEmpty();
        		}
        	 }else{
        		 if(listener != null){
        			 listener.onQueueNotEmpty();
        		 }
        	 }
         
        	 
         			TransferFileItem wInfo = queue.take();
				
					// Every taken item, including the stop item, is kept in the history list.
					history.add(wInfo);
					
					// Items whose file is missing are skipped; among them, one with task id -1
					// ends the loop.
					if (wInfo.file != null && wInfo.file.exists() && engine != null) {
						
						do{
							 	String path = wInfo.file.getPath();
							 	
							 	String name = wInfo.name;
							 	// The file's own name is used when no display name is set.
							 	if(TextUtils.isEmpty(name)) name = wInfo.file.getName();
	
							 	String jobId = engine.sendRequest(path, name, (byte) 6, sendTarget, wInfo.taskId);
							 	
								boolean hasResult = false;
								// Checked and waited for under the lock that onSendResult notifies,
								// so a result that comes between the check and the wait still wakes it.
								synchronized (lock) {
									synchronized (resultLock) {
										if(currentResult != null && currentResult.equals(jobId)){
											hasResult = true;
										}
									}
									
									if(!hasResult){
										lock.wait();
									}
								}
						}while(retryRequested);
			 			Thread.sleep(100);
		 			}else{
		 				//任务编号为-1时表示任务结束
		 				if(wInfo.taskId == -1){ 
		 					break;
		 				}
		 			}
                }
         catch(InterruptedException e){
            e.printStackTrace();
        }
    }

}


	public void setListener(WifiSendListener listener) {
		this.listener = listener;
		
	}


 


 
 
}
