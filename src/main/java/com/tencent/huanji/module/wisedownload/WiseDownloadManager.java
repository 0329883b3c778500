package com.tencent.huanji.module.wisedownload;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.event.EventDispatcher;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition.CONDITION_RESULT_CODE;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition.CONDITION_TRIGGER_ACTION;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition.CONDITION_TYPE;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns phone-state changes (PhoneStatusReceiver), time points (AutoDownloadTimerJob) and download
 * results into policy checks; each policy that passes sends event 1107 (arg1 = its source type,
 * arg2 = the trigger ordinal), on which WiseDownloadManager2 starts one waiting wise download.
 */
public class WiseDownloadManager {
    private static WiseDownloadManager instance;

    /** Source type (1 self update, 2 app update, 3 new app, 5 booking, 6 subscription, 7 Wi-Fi booking) to its policy. */
    public final Map<Integer, WiseDownloadPolicy> policies = new LinkedHashMap<>();
    /**
     * BSSIDs of the Wi-Fi networks seen connected at a trigger while the manager runs: the reliable
     * list PrimaryCondition checks (no other source of such a list exists).
     */
    public final ArrayList<String> reliableWifis = new ArrayList<>();
    public WiseDownloadCondition lastCondition;

    public static synchronized WiseDownloadManager getInstance() {
        if (instance == null) {
            instance = new WiseDownloadManager();
        }
        return instance;
    }

    private WiseDownloadManager() {
        // Registers the 1107 listener.
        WiseDownloadManager2.getInstance();
        policies.put(1, new FlagWiseDownloadPolicy());
        policies.put(2, new UpdateWiseDownloadPolicy());
        policies.put(3, new NewAppWiseDownloadPolicy());
        policies.put(5, new DefaultWiseDownloadPolicy());
        policies.put(6, new BatteryWiseDownloadPolicy());
        policies.put(7, new DownloadingWiseDownloadPolicy());
        for (WiseDownloadPolicy policy : policies.values()) {
            policy.packageNames = reliableWifis;
        }
    }

    /**
     * Checks every policy against the trigger; the switch and config are read again first, so a
     * changed switch or a newly cached config counts at once.
     */
    public synchronized void trigger(CONDITION_TRIGGER_ACTION action, Bundle bundle) {
        recordWifi();
        for (Map.Entry<Integer, WiseDownloadPolicy> entry : policies.entrySet()) {
            WiseDownloadPolicy policy = entry.getValue();
            for (CONDITION_TYPE type : CONDITION_TYPE.values()) {
                policy.onConditionChanged(type);
            }
            if (policy.isTriggerBlocked(action, bundle)) {
                continue;
            }
            CONDITION_RESULT_CODE code = policy.evaluate();
            WiseReporter.reportTriggerResult(entry.getKey(), code, action.ordinal());
            if (code == CONDITION_RESULT_CODE.OK) {
                EventDispatcher dispatcher = AstApp.getInstance().getEventDispatcher();
                dispatcher.sendMessage(dispatcher.obtainMessage(1107, entry.getKey(), action.ordinal()));
            }
        }
    }

    /** Fills a failed trigger's report with every policy's state and keeps it. */
    public synchronized void recordCondition(WiseDownloadCondition condition) {
        for (WiseDownloadPolicy policy : policies.values()) {
            policy.reportCondition(condition);
        }
        lastCondition = condition;
    }

    public void onBatteryChanged(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        Bundle bundle = new Bundle();
        bundle.putBoolean("battery_charging_status",
                status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        bundle.putInt("battery_level", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100));
        trigger(CONDITION_TRIGGER_ACTION.BATTERY_CHANGED, bundle);
    }

    public void onScreenOn(Intent intent) {
        trigger(CONDITION_TRIGGER_ACTION.SCREEN_ON, null);
    }

    public void onScreenOff(Intent intent) {
        trigger(CONDITION_TRIGGER_ACTION.SCREEN_OFF, null);
    }

    public void onUserPresent(Intent intent) {
        trigger(CONDITION_TRIGGER_ACTION.USER_PRESENT, null);
    }

    public void onConnectivityChange() {
        trigger(CONDITION_TRIGGER_ACTION.CONNECT_CHANGED, null);
    }

    public void onConnected() {
        trigger(CONDITION_TRIGGER_ACTION.CONNECT, null);
    }

    public void onDisconnected() {
        trigger(CONDITION_TRIGGER_ACTION.DISCONNECT, null);
    }

    public void onTimePoint() {
        trigger(CONDITION_TRIGGER_ACTION.TIME_POINT, null);
    }

    public void startAutoDownload() {
        onTimePoint();
    }

    public void onDownloadSucc() {
        trigger(CONDITION_TRIGGER_ACTION.DOWNLOAD_SUCC, null);
    }

    /** After a wise download finished: the next one may start. */
    public void refresh() {
        onDownloadSucc();
    }

    public void onDownloadFail() {
        trigger(CONDITION_TRIGGER_ACTION.DOWNLOAD_FAIL, null);
    }

    /** After a wise download failed: another one may start (the failed one is kept back). */
    public void scheduleNext() {
        onDownloadFail();
    }

    public void onCdnLicencePass() {
        trigger(CONDITION_TRIGGER_ACTION.CDN_LICENCE_PASS, null);
    }

    /** Called when WiseDownloadService ends: the next getInstance builds a new manager. */
    public void stop() {
        synchronized (WiseDownloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private synchronized void recordWifi() {
        if (ThresholdCondition.isWifiAllowed()) {
            WifiInfo info = ThresholdCondition.getWifiInfo();
            if (info != null && !TextUtils.isEmpty(info.getBSSID()) && !reliableWifis.contains(info.getBSSID())) {
                reliableWifis.add(info.getBSSID());
            }
        }
    }
}
