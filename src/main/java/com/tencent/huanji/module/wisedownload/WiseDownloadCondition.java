/*
 * Collects the download conditions seen when an automatic download was triggered and flattens them
 * into one underscore-separated string for statistics logging. Callers set a trigger code and a
 * result, optionally fill the condition groups through the setters, and then call buildLogString,
 * which joins the primary, self-update, update and new-app groups in a fixed order. Booleans are
 * written as "1" or "0" and numbers as decimal text, so the field positions in the output are what
 * give each value its meaning.
 */
package com.tencent.huanji.module.wisedownload;

import android.text.TextUtils;
import android.util.Log;

public class WiseDownloadCondition {
    /**
     * Written first in the log string, before result; both default to 0 when no setter is called.
     */
    int trigger_action_code = 0;
    int result = 0;
    boolean primary_wifi;
    boolean primary_data;
    boolean primary_roaming;
    int primary_retry_time = 0;
    boolean primary_charging;
    boolean primary_screen_on;
    /**
     * Stored as a long, while the other last-check fields are ints; each is appended as plain
     * decimal text.
     */
    long primary_last_check_time = 0L;
    boolean self_update_wifi;
    boolean self_update_data;
    boolean self_update_roaming;
    boolean update_wifi;
    boolean update_data;
    boolean update_roaming;
    int update_retry_time = 0;
    /**
     * The update and new-app groups keep charging and screen state as ints, so they appear as
     * their raw values and not as the "1"/"0" used for the primary group's booleans.
     */
    int update_charging = 0;
    int update_screen_on = 0;
    int update_last_check_time = 0;
    boolean new_app_wifi;
    boolean new_app_data;
    boolean new_app_roaming;

    int app_retry_time = 0;
    int app_charging = 0;
    int app_screen_on = 0;
    int app_last_check_time = 0;
    /**
     * The booking and subscription groups are stored by their setters but no build method reads
     * them, so they never appear in buildLogString output.
     */
    boolean booking_wifi;
    boolean booking_data;
    int booking_time = 0;

    int booking_down_time_once = 0;

    int booking_retry_time = 0;
    int booking_last_check_time = 0;
    boolean subscription_wifi;
    boolean subscription_data;
    int subscription_time = 0;

    int subscription_down_time_once = 0;
    int subscription_retry_time = 0;
    int subscription_last_check_time = 0;

    /**
     * Turned on by setEnabled or setPrimaryConditions; nothing in this class turns it back off.
     */
    public boolean enable = false;

    public void setTriggerActionCode(int trigger_action_code) {
        this.trigger_action_code = trigger_action_code;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isEnabled() {
        return enable;
    }

    public void setEnabled(boolean enable) {
        this.enable = enable;
    }

    /**
     * Besides storing the seven primary values, this marks the condition as enabled, so filling
     * the primary group alone is enough for isEnabled to return true.
     */
    public void setPrimaryConditions(boolean primary_wifi, boolean primary_data,
            boolean primary_roaming, int primary_retry_time, boolean primary_charging,
            boolean primary_screen_on, long primary_last_check_time) {
        this.primary_wifi = primary_wifi;
        this.primary_data = primary_data;
        this.primary_roaming = primary_roaming;
        this.primary_retry_time = primary_retry_time;
        this.primary_charging = primary_charging;
        this.primary_screen_on = primary_screen_on;
        this.primary_last_check_time = primary_last_check_time;
        setEnabled(true);
    }

    public void setSelfUpdateConditions(boolean self_update_wifi, boolean self_update_data,
            boolean self_update_roaming) {
        this.self_update_wifi = self_update_wifi;
        this.self_update_data = self_update_data;
        this.self_update_roaming = self_update_roaming;
    }

    public void setUpdateConditions(boolean update_wifi, boolean update_data,
            boolean update_roaming, int update_retry_time, int update_charging, int update_screen_on,
            int update_last_check_time) {
        this.update_wifi = update_wifi;
        this.update_data = update_data;
        this.update_roaming = update_roaming;
        this.update_retry_time = update_retry_time;
        this.update_charging = update_charging;
        this.update_screen_on = update_screen_on;
        this.update_last_check_time = update_last_check_time;
    }

    public void setNewAppConditions(boolean new_app_wifi, boolean new_app_data,
            boolean new_app_roaming, int app_retry_time, int app_charging, int app_screen_on,
            int app_last_check_time) {
        this.new_app_wifi = new_app_wifi;
        this.new_app_data = new_app_data;
        this.new_app_roaming = new_app_roaming;
        this.app_retry_time = app_retry_time;
        this.app_charging = app_charging;
        this.app_screen_on = app_screen_on;
        this.app_last_check_time = app_last_check_time;
    }

    /**
     * The parameter order puts the once-per-download time before the total time, which is the
     * reverse of the field declaration order; callers must match the parameter order.
     */
    public void setBookingConditions(boolean booking_wifi, boolean booking_data,
            int booking_down_time_once, int booking_time, int booking_retry_time,
            int booking_last_check_time)
    {
        this.booking_wifi = booking_wifi;
        this.booking_data = booking_data;
        this.booking_down_time_once = booking_down_time_once;
        this.booking_time = booking_time;
        this.booking_retry_time = booking_retry_time;
        this.booking_last_check_time = booking_last_check_time;
    }

    public void setSubscriptionConditions(boolean subscription_wifi, boolean subscription_data,
            int subscription_down_time_once, int subscription_time, int subscription_retry_time,
            int subscription_last_check_time)
    {
        this.subscription_wifi = subscription_wifi;
        this.subscription_data = subscription_data;
        this.subscription_down_time_once = subscription_down_time_once;
        this.subscription_time = subscription_time;
        this.subscription_retry_time = subscription_retry_time;
        this.subscription_last_check_time = subscription_last_check_time;
    }

    public String boolToString(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * Substitutes a fixed placeholder only for null or empty input; buildPrimaryString passes it
     * the output of boolToString, which is never empty, so that value comes through unchanged.
     */
    public String orDefault(String value) {
        return TextUtils.isEmpty(value) ? "defalut" : value;
    }

    /**
     * Produces seven fields in the order wifi, data, roaming, retry time, charging, screen on and
     * last check time; for example true, false, false, 2, true, true and 1000 give
     * "1_0_0_2_1_1_1000".
     */
    public String buildPrimaryString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(boolToString(primary_wifi)).append("_").append(boolToString(primary_data))
                .append("_").append(boolToString(primary_roaming)).append("_")
                .append(primary_retry_time).append("_").append(boolToString(primary_charging))
                .append("_").append(orDefault(boolToString(primary_screen_on))).append("_")
                .append(primary_last_check_time);

        return sb.toString();
    }

    public String buildSelfUpdateString() {
        StringBuffer sb = new StringBuffer();

        sb.append(boolToString(self_update_wifi)).append("_")
                .append(boolToString(self_update_data)).append("_")
                .append(boolToString(self_update_roaming));

        return sb.toString();
    }

    /**
     * Same seven-field layout as the primary string, but charging and screen on are raw ints; for
     * example true, true, false, 3, 1, 0 and 50 give "1_1_0_3_1_0_50".
     */
    public String buildUpdateString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(boolToString(update_wifi)).append("_").append(boolToString(update_data))
                .append("_").append(boolToString(update_roaming)).append("_")
                .append(update_retry_time).append("_").append(update_charging).append("_")
                .append(update_screen_on).append("_").append(update_last_check_time);

        return sb.toString();
    }

    public String buildNewAppString() {
        StringBuffer sb = new StringBuffer();

        sb.append(boolToString(new_app_wifi)).append("_").append(boolToString(new_app_data))
                .append("_").append(boolToString(new_app_roaming)).append("_")
                .append(app_retry_time).append("_").append(app_charging).append("_")
                .append(app_screen_on).append("_").append(app_last_check_time);

        return sb.toString();
    }

    /**
     * The result has 26 fields: the trigger code, the result, then 7 primary, 3 self-update, 7
     * update and 7 new-app fields. A fresh object with trigger 3 gives "3" followed by 25 "_0"
     * groups. Each part is also logged at verbose level under the tag "AAA".
     */
    public String buildLogString() {
        String primary_string = buildPrimaryString();
        String self_update_string = buildSelfUpdateString();
        String update_string = buildUpdateString();
        String app_string = buildNewAppString();

        StringBuffer sb = new StringBuffer();

        sb.append(trigger_action_code);
        Log.v("AAA", "trigger_action_code=" + trigger_action_code);
        sb.append("_").append(result);
        Log.v("AAA", "result=" + result);
        sb.append("_").append(primary_string);
        Log.v("AAA", "primaryStr=" + primary_string);
        sb.append("_").append(self_update_string);
        Log.v("AAA", "selfStr=" + self_update_string);
        sb.append("_").append(update_string);
        Log.v("AAA", "updateStr=" + update_string);
        sb.append("_").append(app_string);
        Log.v("AAA", "newAppStr=" + app_string);
        return sb.toString();
    }
}
