/*
 * Allows downloads only inside one of two daily hour windows read from the policy. Window one also
 * needs the app launched today per ConfigManager, or a current activity present. Window two needs
 * no current activity. Hours are parsed from the title and description of policy entries 1 and 2,
 * and each check turns them into today's timestamps. checkAll writes no result code.
 */
package com.tencent.huanji.module.wisedownload.condition;

import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.protocol.jce.AutoDownloadPolicy;
import com.tencent.huanji.utils.DateUtil;

import java.util.Calendar;

public class TimeWindowCondition extends ThresholdCondition {
    public int endHour2;
    public int endHour;
    public boolean enabled;
    public int startHour;
    public int startHour2;

    public TimeWindowCondition(WiseDownloadPolicy policy) {
        loadConfig(policy);
    }

    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
        if (policy != null) {
            AutoDownloadCfg downloadConfig = policy.getDownloadConfig();
            if (downloadConfig != null && downloadConfig.policies != null) {
                // enabled turns true as soon as the policies exist, even if neither entry does.
                // Missing entries leave the hours at 0, and a 0-to-0 window never matches.
                this.enabled = true;
                AutoDownloadPolicy typeOne = downloadConfig.policies.get(1);
                if (typeOne != null) {
                    this.startHour = parseHour(typeOne.title);
                    this.endHour = parseHour(typeOne.description);
                }
                AutoDownloadPolicy typeTwo = downloadConfig.policies.get(2);
                if (typeTwo != null) {
                    this.startHour2 = parseHour(typeTwo.title);
                    this.endHour2 = parseHour(typeTwo.description);
                }
            }
        }
    }

    @Override
    public boolean checkAll() {
        return checkWindowOne() || checkWindowTwo();
    }

    public boolean isInWindow(int startHour, int endHour) {
        // End must be strictly after start, so a window crossing midnight, such as 22 to 6, is
        // rejected.
        if (!this.enabled || endHour <= startHour) {
            return false;
        }
        long start = hourToMillis(startHour);
        long end = hourToMillis(endHour);
        long now = System.currentTimeMillis();
        // Both bounds are inclusive and use today's date. Example: a 9 to 18 window passes at
        // 18:00:00.000 and fails one millisecond later.
        if (now < start || now > end) {
            return false;
        }
        return true;
    }

    public boolean checkWindowOne() {
        boolean pass = false;
        if (isInWindow(this.startHour, this.endHour)) {
            if (DateUtil.isToday(ConfigManager.getInstance().getYingYongBaoLatestLaunchedTime()) || AstApp.getCurrentActivity() != null) {
                pass = true;
            }
            return pass;
        }
        return false;
    }

    public boolean checkWindowTwo() {
        boolean z = false;
        if (isInWindow(this.startHour2, this.endHour2)) {
            if (AstApp.getCurrentActivity() == null) {
                z = true;
            }
            return z;
        }
        return false;
    }

    // Reads the hour from the first two characters, e.g. "08" or "21"
    public static int parseHour(String hour) {
        // A single character such as "8" returns 0, the same as an empty string. Non-digit
        // characters make Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(hour) || hour.length() < 2) {
            return 0;
        }
        // A leading '0' keeps only the second digit, so "08" parses as 8.
        if ('0' == hour.charAt(0)) {
            return Integer.valueOf(hour.substring(1, 2)).intValue();
        }
        return Integer.valueOf(hour.substring(0, 2)).intValue();
    }

    public static long hourToMillis(int hour) {
        Calendar calendar = Calendar.getInstance();
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, giving today at
        // hour:00:00.000 in the default time zone.
        calendar.set(11, hour);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }
}
