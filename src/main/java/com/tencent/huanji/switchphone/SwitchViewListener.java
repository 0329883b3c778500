/*
 * Callbacks the switch screen implements: item changes keyed by module id, item lists with their
 * id-to-item map, load start and end, transfer progress, errors and cancellation.
 */
package com.tencent.huanji.switchphone;

import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.ArrayList;
import java.util.HashMap;

public interface SwitchViewListener {
    void onItemChanged(int moduleId);
    void onLoadFinished();
    void onLoadStarted();
    void onProgressUpdated(TransferProgress progress);
    void onSwitchError(String error);
    void onItemsLoaded(ArrayList<SwitchItem> items, HashMap<Integer, SwitchItem> itemMap);
    void onItemCheckChanged(int moduleId, boolean checked);
    void onItemRemoved(int moduleId);
    void onCancelled();
    void onItemsUpdated(ArrayList<SwitchItem> items, HashMap<Integer, SwitchItem> itemMap);
}
