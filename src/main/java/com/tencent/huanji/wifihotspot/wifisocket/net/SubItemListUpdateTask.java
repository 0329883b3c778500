/*
 * Turns the JCE payload of a ClientWifiSocketData into a struct whose class is chosen by the
 * command id. The id becomes a ClientWifiCmd name, then a class in the jce package, which is
 * created by reflection and filled from cmdData. It returns null when the data or cmdData is null,
 * or when the class cannot be found or created.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiCmd;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;

public class SubItemListUpdateTask {
	
	public static JceStruct decode(ClientWifiSocketData data) {
		JceStruct result = null;
		
		if (data != null && data.cmdData != null) {
			// This mirrors WifiSocketPacket.toBytes, which derives cmdId from the body's simple
			// class name, so the lookup lands back on that class.
			String clazzName = "com.tencent.huanji.wifihotspot.wifisocket.jce." + 
					ClientWifiCmd.convert(data.getCmdId()).toString();
			
			// 得到对应业务的Object，用于解析jce数据
			try {
				Class<?> clazz = Class.forName(clazzName);
				// newInstance needs an accessible no-argument constructor; otherwise one of the
				// catches below yields null.
				result = (JceStruct) clazz.newInstance();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				result = null;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				result = null;
			} catch (InstantiationException e) {
				e.printStackTrace();
				result = null;
			}
			
			// 解析
			if (result != null) {
				JceInputStream jceIS = new JceInputStream(data.cmdData);
				jceIS.setServerEncoding("utf-8");
				result.readFrom(jceIS);
			}
		}
		
		return result;
	}
}
