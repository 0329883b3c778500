/*
 * Negotiates a phone-switch session through SwitchPhoneInfo messages. The client sends its item
 * list as type 0. The server checks free storage and replies 1 (enough) or 2 (not enough), which
 * the client reports through onUserStatus. sendSwitchBegin and sendSwitchEnd send types 3 and 4,
 * which the peer turns into onReady and onStopped, and a type 6 reaching the server becomes
 * onFailed. Every event goes to the listener set through setListener.
 */
package com.tencent.huanji.wifihotspot.control;

import com.tencent.huanji.utils.TrafficFormatter;
import com.tencent.huanji.wifihotspot.WifiTransferCallback;
import com.tencent.huanji.wifihotspot.WifiTransferEngine;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchPhoneInfo;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;
import com.tencent.huanji.wifihotspot.wifisocket.net.SubItemListUpdateTask;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

import java.util.ArrayList;
import java.util.Iterator;

public class SwitchPhoneLogic {
    private WifiTransferCallback listener;

    /**
     * Does nothing if session, data or engine is null, or if decoding fails. Types 5 and any
     * unlisted value have no case and are ignored.
     */
    public void handleMessage(WifiSocketSession session, ClientWifiSocketData data, WifiTransferEngine engine, WifiTransferEngine.EWifiTransferRole role) {
        if(session != null && data != null && engine != null) {
            SwitchPhoneInfo info = (SwitchPhoneInfo)SubItemListUpdateTask.decode(data);
            if(info != null) {
                switch(info.optionType) {
                     case 0:
                      if(role == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer && engine != null) {
                            // The reply is always sent on the server, even when the list is
                            // rejected and onSwitchListReceived is skipped.
                            byte result = 1;
                            if(this.hasEnoughSpace(info.cacheDataList)) {
                                if(this.listener != null) {
                                    this.listener.onSwitchListReceived(info.cacheDataList);
                                }
                            } else {
                                result = 2;
                                if(this.listener != null) {
                                    this.listener.onUserStatus(session.description, false);
                                }
                            }

                            SwitchPhoneInfo reply = new SwitchPhoneInfo(result, null);
                            engine.sendData(new WifiSocketPacket(reply));
                        }
                        
                        break;
                    case 1:

                        if(role == WifiTransferEngine.EWifiTransferRole.EWifiTransferClient && this.listener != null) {
                            this.listener.onUserStatus(session.description, true);
                        }
                       
                        break;
                    case 2:

                        if(role == WifiTransferEngine.EWifiTransferRole.EWifiTransferClient && this.listener != null) {
                            this.listener.onUserStatus(session.description, false);
                        }
                        
                        break;
                    case 3:

                    	if (this.listener != null) {
                    		this.listener.onReady();
                    	}
                        break;
                    case 4:
                    	if (this.listener != null) {
                    		this.listener.onStopped();
                    	}
                            break;
             
                      
                    case 6:

                        if(role == WifiTransferEngine.EWifiTransferRole.EWifiTransferServer && this.listener != null) {
                            this.listener.onFailed(session.description);
                        }
                        
                        break;

                }
           }
        }

    }


    // Free space must exceed the total item size by more than 2 MB
    private boolean hasEnoughSpace(ArrayList<SwitchItem> items) {
    	 // Example: items of 104,857,600 and 52,428,800 bytes total 157,286,400, so free space
    	 // must be above 159,383,552. A null or empty list counts as enough.
    	 boolean enough = true;
         if(items != null && items.size() > 0) {
             long totalSize = 0L;

             SwitchItem item;
             for(Iterator iterator = items.iterator(); iterator.hasNext(); totalSize += item.totalSize) {
                 item = (SwitchItem)iterator.next();
             }

             try {
                 enough = TrafficFormatter.getFreeSpace() > totalSize + 2097152L;
             } catch (Throwable t) {
                 t.printStackTrace();
                 // If free space can't be read, the transfer is allowed rather than blocked.
                 enough = true;
             }
         }
         return enough;
    }

    
    /**
     * Starts the negotiation by sending type 0 with the list to the given user. The server's
     * answer arrives as type 1 or 2 in handleMessage.
     */
    public void sendItemList(WifiTransferEngine engine,
            UserInfo userInfo, ArrayList<SwitchItem> items) {
        SwitchPhoneInfo phoneInfo = new SwitchPhoneInfo((byte) 0, items);
        engine.sendDataTo(new WifiSocketPacket(phoneInfo), userInfo.userId);
    }

    
    public void setListener(WifiTransferCallback listener) {
        this.listener = listener;
    }

    
    /**
     * Type 3 makes the receiving side call onReady.
     */
    public void sendSwitchBegin(WifiTransferEngine engine) {
        SwitchPhoneInfo phoneInfo = new SwitchPhoneInfo((byte) 3, null);
        engine.sendData(new WifiSocketPacket(phoneInfo,true));
    }



    /**
     * Type 4 makes the receiving side call onStopped.
     */
    public void sendSwitchEnd(WifiTransferEngine engine) {
        SwitchPhoneInfo phoneInfo = new SwitchPhoneInfo((byte) 4, null);
        engine.sendData(new WifiSocketPacket(phoneInfo));
    }

   
}
