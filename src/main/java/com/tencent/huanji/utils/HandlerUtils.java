/*
 * Hands out Handlers: one made lazily for the main looper, and one per HandlerId, each on its own
 * started HandlerThread named after the id and cached for later calls.
 */
package com.tencent.huanji.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HandlerUtils {

	public enum HandlerId {
		LogHandler, DefaultHandler, AccessibilityInstall
	}

	public static final Object mainHandlerLock = new Object();
	
	public static Handler mainHandler;
	
	/**
	 * The map is synchronized for single calls; getHandler is synchronized so its check then put
	 * is atomic and only one thread is started per HandlerId.
	 */
	private static Map<HandlerId, Handler> handlerMap = Collections
			.synchronizedMap(new HashMap<HandlerId, Handler>());
	public static Handler logHandler = null;
    
    public static Handler defaultHandler = null;
	
	public static Handler getMainHandler(){
		synchronized(mainHandlerLock){
			if(mainHandler==null){
				mainHandler = new Handler(Looper.getMainLooper());
			}
			return mainHandler;
		}
	}
    
    /**
     * getLooper waits until the new thread's looper is ready. If it is null, the thread is quit
     * and null is returned without caching, so a later call tries again; a StackOverflowError also
     * yields null.
     */
    public static synchronized Handler getHandler(HandlerId aId) {
        Handler tHandler = null;
        
        if (handlerMap.containsKey(aId)) {
            tHandler = handlerMap.get(aId);
        } else {
            try {
                HandlerThread tHandlerThread = new HandlerThread(aId.name());
                tHandlerThread.start();
                Looper tLooper = tHandlerThread.getLooper();
                if (tLooper != null) {
                    tHandler = new Handler(tLooper);
                    handlerMap.put(aId, tHandler);
                } else {
                    tHandlerThread.quit();
                }
            } catch (StackOverflowError error) {
            }
        }
        return tHandler;
    }

    /**
     * Caches the result in logHandler, and a null result is retried on the next call.
     */
    public static synchronized Handler getLogHandler(){
    	if(logHandler == null){
    		logHandler = getHandler(HandlerId.LogHandler);
    	}
    	return logHandler;
    }
    
    /**
     * Not synchronized, but getHandler's cache means racing callers still get the same Handler.
     */
    public static Handler getDefaultHandler() {
    	if(defaultHandler==null){
    		defaultHandler = getHandler(HandlerId.DefaultHandler);
    	}
		return defaultHandler;
	}

}
