/*
 * Keeps app update records keyed by app name, plus the update type under which each name was last
 * stored. setUpdates rebuilds both maps from scratch: it clears them, then reads the incoming
 * lists under keys 1, 2 and 3 in that order. A name that appears under several keys therefore ends
 * with the record and type from the highest key. Names that are null or empty are never stored or
 * looked up.
 */
package com.tencent.huanji.module.update;

import android.text.TextUtils;

import com.tencent.huanji.protocol.jce.AppUpdateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateInfoCache {
    public Map<String, AppUpdateInfo> externalUpdates;
    public Map<String, ArrayList<Integer>> updateTypeMap = new Hashtable();
    /**
     * The LinkedHashMap keeps records in insertion order, and the synchronized wrapper guards each
     * single call.
     */
    public Map<String, AppUpdateInfo> updateInfoMap = Collections.synchronizedMap(new LinkedHashMap());

    public void clear() {
        this.updateInfoMap.clear();
        this.updateTypeMap.clear();
        // Nothing in this class creates externalUpdates, so it may still be null here.
        if (this.externalUpdates != null) {
            this.externalUpdates.clear();
        }
    }

    public boolean isEmptyName(String str) {
        return TextUtils.isEmpty(str);
    }

    public AppUpdateInfo getUpdateInfo(String str) {
        return isEmptyName(str) ? null : (AppUpdateInfo) this.updateInfoMap.get(str);
    }

    public void setUpdates(Map<Integer, ArrayList<AppUpdateInfo>> map) {
        clear();
        if (map != null && !map.isEmpty()) {
            // Only keys 1 to 3 are read, and any other key in the map is ignored.
            for (int intValue = 1; intValue <= 3; intValue++) {
                ArrayList arrayList = (ArrayList) map.get(Integer.valueOf(intValue));
                if (arrayList != null && !arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) it.next();
                        if (!isEmptyName(appUpdateInfo.appName)) {
                            this.updateInfoMap.put(appUpdateInfo.appName, appUpdateInfo);
                            addUpdateType(appUpdateInfo.appName, intValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * An existing list is emptied before the add, so each name keeps exactly one type, the latest.
     * For example, a name added with 1 and then with 3 ends with [3].
     */
    public void addUpdateType(String str, int i) {
        ArrayList arrayList;
        if (this.updateTypeMap.containsKey(str)) {
            arrayList = (ArrayList) this.updateTypeMap.get(str);
            if (!arrayList.isEmpty()) {
                arrayList.clear();
            }
        } else {
            arrayList = new ArrayList();
            this.updateTypeMap.put(str, arrayList);
        }
        if (!arrayList.contains(Integer.valueOf(i))) {
            arrayList.add(Integer.valueOf(i));
        }
    }
}
