/*
 * Gates automatic downloads on device state: screen, Wi-Fi, battery level, and whether the
 * connected access point is on a configured list. Thresholds and the list are copied from the
 * policy in the constructor. Battery data comes from the inherited batteryStatus and is read at
 * check time. checkAll sets OK and runs the four checks in order, stopping at the first failure,
 * whose code stays recorded. Subclasses replace only checkPrimaryScreen and reuse the stored
 * config.
 */
package com.tencent.huanji.module.wisedownload.condition;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;

import java.util.List;

public class PrimaryCondition extends ThresholdCondition {
    /**
     * Defaults to true and is recomputed only when a config is present.
     */
    public boolean autoDownloadEnabled = true;
    /**
     * Kept for subclasses' screen checks. It is null when the policy or its config is missing.
     */
    protected AutoDownloadCfg config;
    public int chargingLevel;
    public int unchargingLevel;
    public List<String> reliableWifis;

    public PrimaryCondition(WiseDownloadPolicy policy) {
        loadConfig(policy);
    }

    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
        if (policy != null) {
            this.config = policy.getDownloadConfig();
            if (this.config != null) {
                // Battery floors: enableAuto sets the floor while not charging and wifiOnly the
                // floor while charging. Both stay 0 without a config, which lets any level pass.
                this.unchargingLevel = this.config.enableAuto;
                this.chargingLevel = this.config.wifiOnly;
                this.autoDownloadEnabled = this.config.endHour == 0 || this.config.endHour == 1;
            }
            // The access point list is read even when the config is null.
            this.reliableWifis = policy.getPackageNames();
        }
    }

    @Override
    public boolean checkAll() {
        setResult(CONDITION_RESULT_CODE.OK);
        return checkPrimaryScreen() && checkWifi() && checkBattery() && checkReliableWifi();
    }

    public boolean checkPrimaryScreen() {
        boolean pass = isScreenAllowed();
        if (!pass) {
            setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_SCREEN);
        }
        return pass;
    }

    public boolean checkWifi() {
        boolean pass = isWifiAllowed();
        if (!pass) {
            setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_WIFI);
        }
        return pass;
    }

    public boolean checkReliableWifi() {
        WifiInfo wifiInfo;
        boolean matched = false;
        // A missing or empty list fails outright instead of allowing any network.
        if (this.reliableWifis == null || this.reliableWifis.isEmpty()) {
            setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_RELIABLE_WIFI);
        } else {
            wifiInfo = getWifiInfo();
            // No connection info, or a blank BSSID, also fails with the same code.
            if (wifiInfo == null || TextUtils.isEmpty(wifiInfo.getBSSID())) {
                setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_RELIABLE_WIFI);
            } else {
                // The connected access point must be one of the configured ones
                String mac = wifiInfo.getBSSID();
                for (String reliableMac : this.reliableWifis) {
                    // Case is ignored, so upper- and lower-case hex forms of the same BSSID match.
                    if (mac.equalsIgnoreCase(reliableMac)) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_RELIABLE_WIFI);
                }
                return matched;
            }
        }
        return matched;
    }

    public boolean checkBattery() {
        // Without a battery reading the check fails with its own code instead of assuming a level.
        if (this.batteryStatus == null) {
            setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_NO_RECEIVE_BATTERY);
            return false;
        }
        boolean batteryPass;
        // Missing keys default to charging and 100 percent, which lets the check pass.
        boolean charging = this.batteryStatus.getBoolean("battery_charging_status", true);
        int batteryPercent = this.batteryStatus.getInt("battery_level", 100);
        // Example: charging at 30 with chargingLevel 50 fails with FAIL_PRIMARY_CHARGING. Not
        // charging at 60 with unchargingLevel 40 passes.
        if (charging) {
            if (batteryPercent < this.chargingLevel) {
                setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_CHARGING);
            }
            if (batteryPercent < this.chargingLevel) {
                batteryPass = false;
            } else {
                batteryPass = true;
            }
        } else {
            if (batteryPercent < this.unchargingLevel) {
                setResult(CONDITION_RESULT_CODE.FAIL_PRIMARY_UNCHARGING);
            }
            if (batteryPercent < this.unchargingLevel) {
                batteryPass = false;
            } else {
                batteryPass = true;
            }
        }
        return batteryPass;
    }

    /**
     * Without a battery reading these return false and 0, unlike the charging and 100 defaults
     * used for missing keys.
     */
    public boolean isCharging() {
        return this.batteryStatus != null ? this.batteryStatus.getBoolean("battery_charging_status", true) : false;
    }

    public int getBatteryLevel() {
        return this.batteryStatus != null ? this.batteryStatus.getInt("battery_level", 100) : 0;
    }
}
