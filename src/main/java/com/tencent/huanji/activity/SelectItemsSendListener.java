/*
 * Starts sending from the old phone. It collects the checked items and passes them to the switch
 * manager, then opens the transfer screen with type 2 and finishes the selection screen. Before
 * leaving, it detaches this activity's switch listeners. Events are reported along the way,
 * including the apk count when apks are among the items.
 */
package com.tencent.huanji.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.huanji.component.listener.ClickAdapter;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.switchphone.SwitchStateListener;
import com.tencent.huanji.switchphone.SwitchViewListener;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class SelectItemsSendListener extends ClickAdapter {

    final SelectItemsActivity activity;

    SelectItemsSendListener(SelectItemsActivity selectItemsActivity) {
        this.activity = selectItemsActivity;
    }

    @Override
    public void onViewClick(View view) {
        HashMap<Integer, Boolean> hashMap = new HashMap<>();
        ArrayList<SwitchItem> checkedItems = this.activity.adapter.getCheckedItems(hashMap);
        // With a null item list the tap does nothing: no transfer screen, no reports, and the
        // screen stays open.
        if (checkedItems != null) {
            // The selection is stored before prepare and reset are called on the same manager
            // instance.
            SwitchPhoneManager.getInstance((Context) this.activity).setSelectedItems(checkedItems);
            SwitchPhoneManager.getInstance((Context) this.activity).prepare();
            SwitchPhoneManager.getInstance((Context) this.activity).reset();
            // The listeners are cleared before the activity finishes, so switch events no longer
            // reach this closing screen.
            this.activity.switchManager.setStateListener((SwitchStateListener) null);
            this.activity.switchManager.setViewListener((SwitchViewListener) null);
            Intent intent = new Intent(this.activity, TransferActivity.class);
            intent.putExtra("phone_type_key", 2);
            this.activity.startActivity(intent);
            EventReporter.report("OldPhone_StartSend");
            // report the apk count once if apks are among the sent items
            Iterator<SwitchItem> it = checkedItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SwitchItem next = it.next();
                // The loop stops at the first item of option type 16, so only one apk count is
                // reported even if several such items exist.
                if (next.optionType == 16) {
                    STInfoV2 createInfo = STInfoFactory.createInfo(this.activity, 100);
                    createInfo.slotId = "04_001";
                    createInfo.extraData = String.valueOf(next.count);
                    STReporter.reportPage(createInfo);
                    EventReporter.report("OldPhone_SendApkCount", true, new String[]{String.valueOf(next.count)});
                    break;
                }
            }
            // finish runs after startActivity, so the transfer screen replaces this one in the
            // back stack.
            this.activity.finish();
            SelectItemsActivity.stReport(this.activity, "14", 200, "");
        }
    }
}
