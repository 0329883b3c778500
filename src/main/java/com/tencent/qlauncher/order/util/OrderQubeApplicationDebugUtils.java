/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties class,
 * and routes debug and error logging through a process-wide switch that stays off until
 * setLogDebug(true) is called. OrderQubeDeviceUtils uses getSystemProperty for its ROM detection.
 */
package com.tencent.qlauncher.order.util;

import android.util.Log;

import java.lang.reflect.Method;

public class OrderQubeApplicationDebugUtils {
	private static Method sSystemPropertiesGet = null;
	
	private static boolean DEBUG_MODE = false;
	
    public static String getSystemProperty(String key) {
        String result = null;
        try {
            Class SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            // The reflected get(String) method is looked up once and then reused; any failure in
            // the lookup or the call is swallowed, and the method returns null.
            if (sSystemPropertiesGet == null) {
                sSystemPropertiesGet = SystemPropertiesClass.getMethod("get", new Class[] { String.class });
            }
            result = (String) sSystemPropertiesGet.invoke(SystemPropertiesClass, new Object[] { key });
        } catch (Exception e) {
            
        }
        return result;
    }
    
    public static void setLogDebug(boolean enable) {
    	DEBUG_MODE = enable;
    }
    
    public static void Logd(String tag, String msg) {
        if (DEBUG_MODE) {
            Log.d(tag, msg);
        }
    }
    
    public static void Loge(String tag, String msg) {
        if (DEBUG_MODE) {
            Log.e(tag, msg);
        }
    }
}
