/*
 * Decides whether an automatic app-update download may go ahead, using three integers copied from
 * the policy's download config. checkAll first runs a free-space check and then a count check,
 * recording the first failure as a result code. The count check sorts the pending update tasks by
 * creation time into last-week and today groups and compares each group's size with its limit. The
 * other public methods expose the same counts and checks, and hasSpaceOrNoApp and the count
 * getters set no result code.
 */
package com.tencent.huanji.module.wisedownload.condition;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.module.wisedownload.WiseDownloadPolicy;
import com.tencent.huanji.module.wisedownload.WiseDownloadQuery;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadQuotaCondition extends ThresholdCondition {
    public int reserveSpaceMb;
    public int dailyLimit;
    public int weeklyLimit;

    public DownloadQuotaCondition(WiseDownloadPolicy policy) {
        loadConfig(policy);
    }

    /**
     * Copies the three fields from the config; if the policy or its config is null, the fields
     * keep their earlier values, which are 0 on a new instance.
     */
    @Override
    public void loadConfig(WiseDownloadPolicy policy) {
        if (policy != null) {
            AutoDownloadCfg cfg = policy.getDownloadConfig();
            if (cfg != null) {
                this.reserveSpaceMb = cfg.maxConcurrent;
                this.dailyLimit = cfg.minBattery;
                this.weeklyLimit = cfg.startHour;
            }
        }
    }

    @Override
    public boolean checkAll() {
        // Resetting to OK first means any failure code comes from this call; the && skips the
        // quota check when space fails, so at most one failure code is set.
        setResultCode(CONDITION_RESULT_CODE.OK);
        if (hasEnoughSpace() && withinQuota()) {
            return true;
        }
        return false;
    }

    public boolean hasEnoughSpace() {
        boolean z = false;
        long missionSize = WiseDownloadQuery.getAppUpdateSize();
        // A zero update size counts as nothing to download, so this check fails instead of
        // passing.
        if (missionSize == 0) {
            setResultCode(CONDITION_RESULT_CODE.FAIL_OTHER_NO_APP);
        } else {
            // reserve is configured in megabytes
            z = hasFreeSpace(missionSize + this.reserveSpaceMb * 1048576L);
            if (!z) {
                setResultCode(CONDITION_RESULT_CODE.FAIL_OTHER_SPACE);
            }
        }
        return z;
    }

    public boolean withinQuota() {
        boolean z = true;
        List<DownloadTask> downloadTasks = WiseDownloadQuery.getAppUpdateItems();
        List<DownloadTask> thisWeekTasks = new ArrayList<>();
        List<DownloadTask> todayTasks = new ArrayList<>();
        if (downloadTasks == null || downloadTasks.isEmpty()) {
            // With no tasks, the check passes only when at least one limit is positive.
            z = this.dailyLimit > 0 || this.weeklyLimit > 0;
            if (!z) {
                setResultCode(CONDITION_RESULT_CODE.FAIL_OTHER_MAX_COUNT_NOT_SPECIFIED);
            }
            return z;
        }
        for (DownloadTask m : downloadTasks) {
            if (m != null && DateUtil.isWithinLastWeek(m.createTime)) {
                thisWeekTasks.add(m);
            }
        }
        // A count equal to the limit already fails: with weeklyLimit 5, five tasks created in the
        // last week give FAIL_OTHER_WEEK. A limit of 0 fails whenever any such task exists.
        if (thisWeekTasks.size() >= this.weeklyLimit) {
            setResultCode(CONDITION_RESULT_CODE.FAIL_OTHER_WEEK);
            return false;
        }
        // Today's tasks are taken only from the week subset, and the weekly limit is always tested
        // before the daily one.
        for (DownloadTask m2 : thisWeekTasks) {
            if (m2 != null && DateUtil.isToday(m2.createTime)) {
                todayTasks.add(m2);
            }
        }
        if (todayTasks.size() >= this.dailyLimit) {
            setResultCode(CONDITION_RESULT_CODE.FAIL_OTHER_DAY);
            return false;
        }
        return true;
    }

    /**
     * Uses the same space rule as hasEnoughSpace, but sets no result code and treats an empty
     * update as passing.
     */
    public boolean hasSpaceOrNoApp() {
        long missionSize = WiseDownloadQuery.getAppUpdateSize();
        if (missionSize == 0) {
            return true;
        }
        return hasFreeSpace(missionSize + this.reserveSpaceMb * 1048576L);
    }

    public boolean hasStorage() {
        return WiseDownloadQuery.getAppUpdateSize() != 0;
    }

    public int getWeeklyLimit() {
        return this.weeklyLimit;
    }

    public int getWeeklyCount() {
        List<DownloadTask> downloadTasks = WiseDownloadQuery.getAppUpdateItems();
        List<DownloadTask> thisWeekTasks = new ArrayList<>();
        if (downloadTasks == null || downloadTasks.isEmpty()) {
            return 0;
        }
        for (DownloadTask m : downloadTasks) {
            if (m != null && DateUtil.isWithinLastWeek(m.createTime)) {
                thisWeekTasks.add(m);
            }
        }
        return thisWeekTasks.size();
    }

    public int getDailyLimit() {
        return this.dailyLimit;
    }

    /**
     * Unlike withinQuota, this scans the whole task list for today's tasks, not the week subset.
     */
    public int getDailyCount() {
        List<DownloadTask> downloadTasks = WiseDownloadQuery.getAppUpdateItems();
        List<DownloadTask> tdTasks = new ArrayList<>();
        if (downloadTasks == null || downloadTasks.isEmpty()) {
            return 0;
        }
        for (DownloadTask m : downloadTasks) {
            if (m != null && DateUtil.isToday(m.createTime)) {
                tdTasks.add(m);
            }
        }
        return tdTasks.size();
    }
}
