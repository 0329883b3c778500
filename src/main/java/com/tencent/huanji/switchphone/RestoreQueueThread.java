/*
 * Background worker that takes composers one at a time from a blocking queue and runs each through
 * init, start, step-wise composing and end. Before each take it tells the listener whether the
 * queue is empty, so callers can track idle state. quit enqueues a null composer as a stop marker.
 * Because the marker goes to the back of the queue, composers queued before quit are still
 * processed before the loop exits.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.datatransfer.modules.Composer;
import com.tencent.huanji.datatransfer.modules.NullComposer;
import com.tencent.huanji.utils.LogUtil;

import java.util.concurrent.LinkedBlockingQueue;

public class RestoreQueueThread extends Thread
{
    LinkedBlockingQueue<Composer> queue;
    
    String        name = null;
    Object          lock = new Object();
    volatile boolean running = false;
    
    private RestoreQueueListener listener;
    private String pendingName = null;

    public RestoreQueueThread(){

        queue = new LinkedBlockingQueue<Composer>();
    }

  
    public void enqueue(Composer file) {
    	try {
			queue.put(file);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }

    /**
     * Wakes anything waiting on the lock, then queues the stop marker behind any pending
     * composers.
     */
    public void quit() {
        synchronized (lock ) {
            lock.notifyAll();
        }
        enqueue(new NullComposer(null));
    }

   
 
    /**
     * Composers that are not yet initialized get set up by init and are then stepped with
     * composeNext until the data runs out or they report initialized. A failed init still
     * receives onEnd.
     */
    private void processComposer(Composer composer){
    	// A composer that already reports initialized skips set-up and composing, and goes
    	// straight to the sleep and onEnd.
    	if (!composer.isInitialized()) {
    		if (!composer.init()) {
    			composer.onEnd();
                return;
            }

    		composer.onStart();
    		while (!composer.isAfterLast()) {
    			if (composer.isInitialized()) {
					break;
				}

    			composer.composeNext();
    		}
    	}
    	
    	// Every processed composer waits 200 ms before onEnd.
    	try {
			sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    	
    	composer.onEnd();
    }


    public void run()
    {
        super.run();
        while(true){
        	try{
        		// The check runs before take, so onQueueEmpty fires just before the thread blocks
        		// waiting for more work.
        		if(queue.isEmpty()){
	        		if(listener != null){
	        			listener.onQueueEmpty();
	        		}else{
	        			LogUtil.warn("BussinessEngine-WaitingRestoreQueue", "WaitingRestoreQueue >> queue.isEmpty(). but mEmptyListener is null!!");
	        		}
        		
        		}else{
        			if(listener != null){
	        			listener.onQueueNotEmpty();
	        		}
        		}
        		
        		Composer composer = queue.take();
        		// The stop marker ends the loop without being processed, so it never receives
        		// onEnd.
        		if(composer instanceof NullComposer){
        			break;
        		}
        		
        		processComposer(composer);
             } catch(InterruptedException e){
                 e.printStackTrace();
             }
         }
        
    }


	public void setListener(RestoreQueueListener listener) {
		this.listener = listener;
	}

 


 
 
}
