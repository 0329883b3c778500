/*
 * Switch view listener for the selecting activity that reacts only to load start. It builds a
 * one-button dialog whose button finishes the activity and posts it to the main handler through
 * ShowDialogRunnable. Item, progress, cancel and error events are all ignored.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.R;
import com.tencent.huanji.switchphone.SwitchViewListener;
import com.tencent.huanji.switchphone.TransferProgress;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.ArrayList;
import java.util.HashMap;

class SwitchPhoneCallback implements SwitchViewListener {
    final SelectItemsActivity outerActivity;

    SwitchPhoneCallback(SelectItemsActivity activity) {
        this.outerActivity = activity;
    }

    public void onItemsUpdated(ArrayList<SwitchItem> arrayList, HashMap<Integer, SwitchItem> hashMap) {
    }

    public void onProgressUpdated(TransferProgress transferProgress) {
    }

    public void onCancelled() {
    }

    public void onLoadStarted() {
        AppConst.OneBtnDialogInfo dialogInfo = new NewPhoneDisconnectDialogInfo(this);
        // The content is a fixed literal text rather than a string resource, while the button
        // label is read from resources.
        dialogInfo.contentRes = "\u65b0\u673a\u5df2\u65ad\u5f00\u8fde\u63a5";
        dialogInfo.btnTxtRes = this.outerActivity.getString(R.string.common_dialog_i_know);
        dialogInfo.blockCaller = true;
        // Touching outside does not dismiss the dialog, so it closes only through its button or a
        // cancel, and both of those finish the activity.
        dialogInfo.cancelOnTouchOutside = false;
        HandlerUtils.getMainHandler().post(new ShowDialogRunnable(this, dialogInfo));
    }

    public void onLoadFinished() {
    }

    public void onItemsLoaded(ArrayList<SwitchItem> arrayList, HashMap<Integer, SwitchItem> hashMap) {
    }

    public void onItemCheckChanged(int position, boolean checked) {
    }

    public void onItemChanged(int position) {
    }

    public void onItemRemoved(int position) {
    }

    public void onSwitchError(String msg) {
    }
}
