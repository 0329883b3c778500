package com.tencent.huanji.module.wisedownload.condition;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.StatFs;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;
import com.tencent.huanji.utils.StorageUtils;

/**
 * One gate of a wise-download policy: checkAll() runs its checks and leaves the code of the first
 * failing one in evaluate(). The device state (battery, screen, network) is shared by all.
 */
public abstract class ThresholdCondition {

    /** Which group of a policy a condition belongs to (WiseDownloadPolicy.onConditionChanged). */
    public enum CONDITION_TYPE {
        CONDITION_SWITCH, CONDITION_TIME, CONDITION_PRIMARY, CONDITION_OTHER
    }

    /** What woke the manager up; the ordinal is reported and passed as msg.arg2 of event 1107. */
    public enum CONDITION_TRIGGER_ACTION {
        SCREEN_ON, SCREEN_OFF, USER_PRESENT, BATTERY_CHANGED, CONNECT, CONNECT_CHANGED, DISCONNECT,
        TIME_POINT, DOWNLOAD_SUCC, DOWNLOAD_FAIL, CDN_LICENCE_PASS
    }

    /** Outcome of a policy check; the ordinal is the reported result. */
    public enum CONDITION_RESULT_CODE {
        OK, OK_BEGIN_DOWNLOAD, OK_CONTINUE_DOWNLOAD,
        FAIL_SWITCH,
        FAIL_PRIMARY_UNKNOW, FAIL_PRIMARY_SCREEN, FAIL_PRIMARY_WIFI, FAIL_PRIMARY_RELIABLE_WIFI,
        FAIL_PRIMARY_NO_RECEIVE_BATTERY, FAIL_PRIMARY_CHARGING, FAIL_PRIMARY_UNCHARGING,
        FAIL_OTHER_UNKNOW, FAIL_OTHER_NO_APP, FAIL_OTHER_SPACE, FAIL_OTHER_MAX_COUNT_NOT_SPECIFIED,
        FAIL_OTHER_WEEK, FAIL_OTHER_DAY, FAIL_OTHER_PHONE
    }

    /** Last battery broadcast: "battery_charging_status" (boolean), "battery_level" (percent). */
    protected static Bundle batteryStatus;
    private static long timestamp;

    protected CONDITION_RESULT_CODE resultCode = CONDITION_RESULT_CODE.OK;

    public abstract void loadConfig(WiseDownloadPolicy policy);

    public abstract boolean checkAll();

    public CONDITION_RESULT_CODE evaluate() {
        return resultCode;
    }

    public void setResult(CONDITION_RESULT_CODE code) {
        resultCode = code;
    }

    public void setResultCode(CONDITION_RESULT_CODE code) {
        setResult(code);
    }

    public void onBatteryChanged(Bundle bundle) {
        batteryStatus = bundle;
        timestamp = System.currentTimeMillis();
    }

    /** Time of the last battery snapshot, 0 before the first. */
    public static long getTimestamp() {
        return timestamp;
    }

    public static boolean isScreenOn() {
        return ((PowerManager) AstApp.getContext().getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /** Downloads that the config does not allow on screen run only while the screen is off. */
    public boolean isScreenAllowed() {
        return !isScreenOn();
    }

    public static boolean isWifiAllowed() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static WifiInfo getWifiInfo() {
        return ((WifiManager) AstApp.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    /** Free bytes where downloads are saved are at least size. */
    public boolean hasFreeSpace(long size) {
        return new StatFs(StorageUtils.getStorageRootPath()).getAvailableBytes() >= size;
    }

    public boolean hasSpaceFor(long size) {
        return hasFreeSpace(size);
    }

    private static NetworkInfo getActiveNetwork() {
        return ((ConnectivityManager) AstApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
