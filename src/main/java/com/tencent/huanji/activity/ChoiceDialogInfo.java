/*
 * Acts on the option picked in a radio-group dialog of AppInstallActivity once the right button is
 * pressed: open Wi-Fi settings, save the app list for later, or download the matching app cards.
 * Selecting an item only records its index, and nothing happens until the right button.
 */
package com.tencent.huanji.activity;

import android.content.Intent;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.utils.JceFileUtils;
import com.tencent.huanji.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class ChoiceDialogInfo extends AppConst.RadioGroupDialogInfo {
    final AppInstallActivity activity;
    final ArrayList list;
    final HashMap map;
    /**
     * -1 means no item has been chosen yet; the right button then falls to the default case and
     * does nothing.
     */
    int selectedIndex = -1;

    ChoiceDialogInfo(AppInstallActivity appInstallActivity, ArrayList arrayList, HashMap hashMap) {
        this.activity = appInstallActivity;
        this.list = arrayList;
        this.map = hashMap;
    }

    @Override // com.tencent.huanji.AppConst.RadioGroupDialogInfo
    public void onCancel() {
    }

    @Override // com.tencent.huanji.AppConst.RadioGroupDialogInfo
    public void onItemSelected(int i) {
        this.selectedIndex = i;
    }

    @Override // com.tencent.huanji.AppConst.RadioGroupDialogInfo
    public void onRightBtnClick() {
        switch (this.selectedIndex) {
            case 0:
                this.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            case 1:
                // Persists the pending list to apk.jce under the storage base dir, then opens the
                // finish page.
                JceFileUtils.save(StorageUtils.getBaseDir() + File.separator + "apk.jce", this.list);
                this.activity.openFinishPage();
                return;
            case 2:
                // Without a network, option 2 falls back to the same save-and-finish path as
                // option 1.
                if (!NetworkManager.isNetworkAvailable()) {
                    JceFileUtils.save(StorageUtils.getBaseDir() + File.separator + "apk.jce", this.list);
                    this.activity.openFinishPage();
                    return;
                } else if (this.activity.appDetailResponse == null) {
                    // With no detail response yet, only the request is sent; no download starts
                    // from this click.
                    this.activity.appDetailManager.sendRequest(this.list);
                    return;
                } else {
                    ArrayList<CardItem> arrayList = new ArrayList<>();
                    Iterator<CardItem> it = this.activity.appDetailResponse.cardList.iterator();
                    while (it.hasNext()) {
                        CardItem next = it.next();
                        // Keeps only cards whose package name is a key of map; for example, cards
                        // for a, b and c with map keys a and c download just a and c.
                        if (this.map.containsKey(next.appInfo.packageName)) {
                            arrayList.add(next);
                        }
                    }
                    this.activity.downloadCards(arrayList);
                    this.activity.cardsPending = false;
                    return;
                }
            default:
                return;
        }
    }

    @Override // com.tencent.huanji.AppConst.RadioGroupDialogInfo
    public void onLeftBtnClick() {
    }
}
