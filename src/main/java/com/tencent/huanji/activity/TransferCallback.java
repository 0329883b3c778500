/*
 * Receives transfer events from the switch-phone layer and turns them into updates of
 * TransferActivity: adapter changes, failure dialogs, finishing the screen and event reports.
 * onItemChanged, onProgressUpdated and onItemsUpdated act only when activity.phoneType is 1; the
 * other callbacks run for any type, and some pick their event name by type. Dialogs and the final
 * finishTransfer are posted as runnables to the main handler rather than run inline. The aborted
 * flag links onLoadFinished to onLoadStarted, and lastProgress together with reportedProgress keep
 * onItemChanged from loading the same index twice.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.switchphone.SwitchViewListener;
import com.tencent.huanji.switchphone.TransferProgress;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TrafficFormatter;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class TransferCallback implements SwitchViewListener {
    final TransferActivity activity;
    /**
     * Set once onLoadFinished has posted the abort tips; onLoadStarted then skips its failed
     * NewPhone_ReceiveFinish report.
     */
    private boolean aborted;

    TransferCallback(TransferActivity transferActivity) {
        this.activity = transferActivity;
        this.lastProgress = 0;
        this.reportedProgress = new HashSet();
        this.aborted = false;
        this.progressRate = 0.0f;
        this.averageSpeed = 0.0f;
    }

    private float averageSpeed;
    /**
     * Last index seen by onItemChanged, starting at 0, so a first call with 0 does nothing; a
     * repeat of this value is ignored before the set is checked.
     */
    private int lastProgress;
    private float progressRate;
    /**
     * Every index already passed to loadItem; values are only added, so each index is loaded at
     * most once per callback object.
     */
    private Set<Integer> reportedProgress;

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onItemRemoved(int i) {
        // The adapter is checked for null, and events that arrive while it is null are dropped,
        // not queued.
        if (this.activity.transferAdapter != null) {
            this.activity.transferAdapter.removeItem(i);
        }
    }

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onItemCheckChanged(int i, boolean z) {
        if (this.activity.transferAdapter != null) {
            this.activity.transferAdapter.setItemChecked(i, z);
        }
    }

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onLoadFinished() {
        // The abort is marked before the tips dialog is posted, so a later onLoadStarted does not
        // also report a failed receive.
        this.aborted = true;
        HandlerUtils.getMainHandler().post(new AbortTipsRunnable(this));
        // phoneType 1 reports NewPhone_OtherPhoneAbort without timing; any other type reports the
        // old-phone event with the time elapsed since startTime.
        if (this.activity.phoneType == 1) {
            EventReporter.report("NewPhone_OtherPhoneAbort", true);
        } else {
            EventReporter.report("OldPhone_OtherPhoneAbort", true, System.currentTimeMillis() - this.activity.startTime, new String[0]);
        }
    }

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onCancelled() {
        this.activity.startPolling();
        EventReporter.report("NewPhone_StartSetDefaultSms");
    }

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onItemChanged(int i) {
        // For example, calls with 3, 3, 4, 3 load 3 and 4 once each: the second 3 stops at
        // lastProgress and the last 3 stops at the set.
        if (this.activity.phoneType == 1 && this.lastProgress != i) {
            this.lastProgress = i;
            if (!this.reportedProgress.contains(Integer.valueOf(i))) {
                this.reportedProgress.add(Integer.valueOf(i));
                SwitchPhoneManager.getInstance(this.activity.getBaseContext()).loadItem(i, 0, 5);
                this.activity.transferAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onProgressUpdated(TransferProgress transferProgress) {
        if (this.activity.phoneType == 1 && transferProgress != null) {
            LogUtil.debug("miles", "【更新进度】total:" + transferProgress.fileCount + "; type:" + transferProgress.doneCount + "; typeProgress:" + transferProgress.selectedCount + "; 【速度】" + (transferProgress.percent / 1024.0f) + "KB; 【总大小】" + TrafficFormatter.format(transferProgress.totalBytes) + "; 【已接收大小】" + TrafficFormatter.format(transferProgress.doneBytes) + "; 【剩余大小】" + TrafficFormatter.format(transferProgress.totalBytes - transferProgress.doneBytes) + ". 【预计剩余时间】" + ((transferProgress.totalBytes - transferProgress.doneBytes) / transferProgress.percent) + "s");
            // f divides the bytes still to come by transferProgress.percent.
            float f = (transferProgress.totalBytes - transferProgress.doneBytes) / transferProgress.percent;
            StringBuilder append = new StringBuilder().append("【速度】").append(transferProgress.percent / 1024.0f).append("KB; 【大约需要");
            // Above 60, f is shown in whole minutes, rounded to nearest by adding 30 before
            // dividing by 60: f = 150 gives 180 / 60 = 3, and f = 89 gives 119 / 60 = 1; otherwise
            // f itself is printed.
            append.append(f > 60.0f ? ((int) (30.0f + f)) / 60 + "分钟" : f + "秒】");
            LogUtil.debug("miles", append.toString());
            // Only totalCount and the adapter's progress change here; the two debug lines above
            // have no other effect.
            this.activity.totalCount = transferProgress.fileCount;
            this.activity.transferAdapter.updateProgress(transferProgress);
        }
    }

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onItemsUpdated(ArrayList<SwitchItem> arrayList, HashMap<Integer, SwitchItem> hashMap) {
        if (this.activity.phoneType == 1) {
            long currentTimeMillis = System.currentTimeMillis();
            // Sets the adapter progress to 90 and removes pollRunnable from the main handler, so a
            // poll queued there no longer runs.
            this.activity.transferAdapter.setProgress(90);
            HandlerUtils.getMainHandler().removeCallbacks(this.activity.pollRunnable);
            long j = 0;
            if (arrayList != null) {
                Iterator<SwitchItem> it = arrayList.iterator();
                while (true) {
                    long j2 = j;
                    if (!it.hasNext()) {
                        break;
                    }
                    // Sums totalSize over the items; a null list counts as 0 bytes.
                    j = j2 + it.next().totalSize;
                }
            } else {
                j = 0;
            }
            // Size is reported in whole megabytes by integer division, so 3,145,728 bytes gives 3
            // and 1,500,000 gives 1; elapsed time runs from startTime to the start of this
            // callback.
            EventReporter.report("NewPhone_ReceiveFinish", true, currentTimeMillis - this.activity.startTime, "ok", String.valueOf((j / 1024) / 1024));
        }
    }

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onItemsLoaded(ArrayList<SwitchItem> arrayList, HashMap<Integer, SwitchItem> hashMap) {
        long currentTimeMillis = System.currentTimeMillis();
        // finishTransfer(1) runs 1500 ms later through ResetStateRunnable, while the send report
        // below goes out at once; unlike onItemsUpdated, this path does not check phoneType.
        HandlerUtils.getMainHandler().postDelayed(new ResetStateRunnable(this), 1500L);
        // Sizes come from the manager's sent items rather than from the list passed in; a null
        // result reports 0.
        ArrayList<SwitchItem> sentItems = SwitchPhoneManager.getInstance(this.activity).getSentItems();
        long j = 0;
        if (sentItems != null) {
            Iterator<SwitchItem> it = sentItems.iterator();
            while (true) {
                long j2 = j;
                if (!it.hasNext()) {
                    break;
                }
                j = j2 + it.next().totalSize;
            }
        }
        EventReporter.report("OldPhone_SendFinish", true, currentTimeMillis - this.activity.startTime, "ok", String.valueOf((j / 1024) / 1024));
    }

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onLoadStarted() {
        // Only a disconnected socket triggers this path; the failure dialog is posted for any
        // phone type, but the failed receive is reported only for phoneType 1 and only if no abort
        // was marked.
        if (!this.activity.switchManager.isSocketConnected()) {
            HandlerUtils.getMainHandler().post(new ConnectBrokenRunnable(this));
            if (this.activity.phoneType == 1 && !this.aborted) {
                EventReporter.report("NewPhone_ReceiveFinish", false, "connect_broken");
            }
        }
    }

    @Override // com.tencent.huanji.switchphone.SwitchViewListener
    public void onSwitchError(String str) {
        if (this.activity.isFinishing()) {
        }
        // The connection-broken dialog is posted for any type; only phoneType 1 reports, with the
        // time elapsed since startTime.
        HandlerUtils.getMainHandler().post(new ConnectBrokenAfterRunnable(this));
        if (this.activity.phoneType == 1) {
            EventReporter.report("NewPhone_ConnectBroken_After_Connected", true, System.currentTimeMillis() - this.activity.startTime, new String[0]);
        }
    }
}
