/*
 * Base for a wise-download policy built from four threshold conditions: switch, time, primary and
 * other. evaluate checks them in a fixed order, switch then primary then other, and returns the
 * code of the first stage that fails. isTriggerBlocked filters system events, and
 * onConditionChanged reloads the config and settings of one condition. reportCondition fills a
 * report object with primary-device figures and then lets the subclass add its own state through
 * reportState. Subclasses supply isSwitchOn and reportState and usually replace the primary
 * condition and set otherCondition.
 */
package com.tencent.huanji.module.wisedownload;

import android.os.Bundle;

import com.tencent.huanji.manager.TextValidator;
import com.tencent.huanji.module.wisedownload.condition.ConditionFactory;
import com.tencent.huanji.module.wisedownload.condition.PrimaryCondition;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition.CONDITION_RESULT_CODE;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition.CONDITION_TRIGGER_ACTION;
import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition.CONDITION_TYPE;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;

import java.util.List;

public abstract class WiseDownloadPolicy {
    protected AutoDownloadCfg downloadConfig;
    protected boolean enabled;
    /**
     * Nothing in this class assigns packageNames, so getPackageNames returns whatever outside code
     * has set, possibly null.
     */
    public List<String> packageNames;
    protected ThresholdCondition otherCondition;
    protected ThresholdCondition primaryCondition;
    protected ThresholdCondition switchCondition;
    protected ThresholdCondition timeCondition;

    /**
     * isSwitchOn and createPrimaryCondition are called here, before any subclass constructor body
     * runs, so overrides must not depend on subclass fields. loadConfig runs before the factory
     * calls, so downloadConfig is set by the time each condition receives this policy.
     */
    public WiseDownloadPolicy() {
        this.enabled = isSwitchOn();
        loadConfig();
        this.switchCondition = ConditionFactory.createCondition(this, CONDITION_TYPE.CONDITION_SWITCH);
        this.timeCondition = ConditionFactory.createCondition(this, CONDITION_TYPE.CONDITION_TIME);
        createPrimaryCondition();
    }

    protected void createPrimaryCondition() {
        this.primaryCondition = ConditionFactory.createCondition(this, CONDITION_TYPE.CONDITION_PRIMARY);
    }

    public void loadConfig() {
        this.downloadConfig = TextValidator.getInstance().getConfig();
    }

    public boolean checkSwitchCondition() {
        // With no switch condition, the switch stage fails.
        return this.switchCondition != null ? this.switchCondition.checkAll() : false;
    }

    /**
     * A null primary or other condition skips that stage. When a stage's checkAll fails, that
     * condition's own evaluate code is returned; if that code is OK, a generic FAIL_*_UNKNOW is
     * returned instead. For example, if the switch passes and primary checkAll is false, the
     * primary's code is returned and otherCondition is never checked. timeCondition plays no part
     * here.
     */
    public CONDITION_RESULT_CODE evaluate() {
        CONDITION_RESULT_CODE condition_result_code = CONDITION_RESULT_CODE.OK;
        if (!checkSwitchCondition()) {
            return CONDITION_RESULT_CODE.FAIL_SWITCH;
        }
        if (this.primaryCondition != null && !this.primaryCondition.checkAll()) {
            // evaluate is called a second time to produce the returned value, so the result comes
            // from that second call.
            if (this.primaryCondition.evaluate() != CONDITION_RESULT_CODE.OK) {
                return this.primaryCondition.evaluate();
            }
            return CONDITION_RESULT_CODE.FAIL_PRIMARY_UNKNOW;
        } else if (this.otherCondition == null || this.otherCondition.checkAll()) {
            return condition_result_code;
        } else {
            if (this.otherCondition.evaluate() != CONDITION_RESULT_CODE.OK) {
                return this.otherCondition.evaluate();
            }
            return CONDITION_RESULT_CODE.FAIL_OTHER_UNKNOW;
        }
    }

    /**
     * A true result blocks the trigger. The screen and battery cases cast primaryCondition to
     * PrimaryCondition, so those triggers need a primary of that type.
     */
    public boolean isTriggerBlocked(CONDITION_TRIGGER_ACTION condition_trigger_action, Bundle bundle) {
        switch (condition_trigger_action) {
            case SCREEN_ON:
            case USER_PRESENT:
                if (this.primaryCondition != null && ((PrimaryCondition) this.primaryCondition).checkPrimaryScreen()) {
                    return false;
                }
                return true;
            case CONNECT:
            case CONNECT_CHANGED:
                if (ThresholdCondition.isConnected()) {
                    return false;
                }
                return true;
            case DISCONNECT:
                return true;
            case BATTERY_CHANGED:
                if (this.primaryCondition == null) {
                    return false;
                }
                // The bundle is handed to the primary condition first, so checkBattery sees the
                // new battery state.
                this.primaryCondition.onBatteryChanged(bundle);
                if (((PrimaryCondition) this.primaryCondition).checkBattery()) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The switch case refreshes enabled from isSwitchOn before reloading the switch condition. The
     * other cases reload downloadConfig first so the condition reads fresh config. If the named
     * condition is null, nothing is reloaded, not even downloadConfig.
     */
    public void onConditionChanged(CONDITION_TYPE condition_type) {
        switch (condition_type) {
            case CONDITION_SWITCH:
                if (this.switchCondition != null) {
                    this.enabled = isSwitchOn();
                    this.switchCondition.loadConfig(this);
                    return;
                }
                return;
            case CONDITION_TIME:
                if (this.timeCondition != null) {
                    loadConfig();
                    this.timeCondition.loadConfig(this);
                    return;
                }
                return;
            case CONDITION_PRIMARY:
                if (this.primaryCondition != null) {
                    loadConfig();
                    this.primaryCondition.loadConfig(this);
                    return;
                }
                return;
            case CONDITION_OTHER:
                if (this.otherCondition != null) {
                    loadConfig();
                    this.otherCondition.loadConfig(this);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public List<String> getPackageNames() {
        return this.packageNames;
    }

    public AutoDownloadCfg getDownloadConfig() {
        return this.downloadConfig;
    }

    /**
     * Primary figures are written only when the report is not enabled, while reportState runs for
     * any non-null report. If the primary is not a PrimaryCondition, the report gets false flags,
     * zero battery and a zero timestamp.
     */
    public void reportCondition(WiseDownloadCondition wiseDownloadCondition) {
        boolean checkBattery = false;
        if (wiseDownloadCondition != null) {
            if (!wiseDownloadCondition.isEnabled()) {
                long timestamp = 0L;
                boolean isScreenOn;
                boolean isConnected;
                boolean isCharging;
                int batteryLevel;
                boolean checkReliableWifi;
                if (this.primaryCondition != null && this.primaryCondition instanceof PrimaryCondition) {
                    PrimaryCondition primaryCondition = (PrimaryCondition) this.primaryCondition;
                    isScreenOn = ThresholdCondition.isScreenOn();
                    isConnected = ThresholdCondition.isConnected();
                    isCharging = primaryCondition.isCharging();
                    batteryLevel = primaryCondition.getBatteryLevel();
                    checkBattery = primaryCondition.checkBattery();
                    checkReliableWifi = primaryCondition.checkReliableWifi();
                    timestamp = ThresholdCondition.getTimestamp();
                } else {
                    checkReliableWifi = false;
                    batteryLevel = 0;
                    isCharging = false;
                    isConnected = false;
                    isScreenOn = false;
                }
                wiseDownloadCondition.setPrimaryConditions(isScreenOn, isConnected, isCharging, batteryLevel, checkBattery, checkReliableWifi, timestamp);
            }
            reportState(wiseDownloadCondition);
        }
    }

    public abstract void reportState(WiseDownloadCondition wiseDownloadCondition);

    public abstract boolean isSwitchOn();
}
