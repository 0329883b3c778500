/*
 * Decides, at most once a day, whether any download task has a ticket not seen at the last check.
 * A check runs only when the last recorded time is not today, the clock is inside the hour window
 * and the app is in the background. If any task's ticket is missing from the stored "|"-separated
 * list, the check saves the current time and the full new ticket list in ConfigManager.
 * pendingTasks and pendingPackageNames serve only as scratch space during one check and are reset
 * afterwards.
 */
package com.tencent.huanji.manager.update;

import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.manager.DownloadTaskHolder;
import com.tencent.huanji.utils.DateUtil;
import com.tencent.huanji.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UpdateChecker {
    public static UpdateChecker instance;
    public ArrayList<DownloadTask> pendingTasks;
    public ArrayList<String> pendingPackageNames;
    /**
     * The first and last hour of the daily window; the default {10, 23} opens at 09:58:00.000 and
     * closes at 23:02:00.000.
     */
    public int[] windowHours;

    public UpdateChecker() {
        super();
        this.windowHours = new int[]{10, 23};
    }

    public static synchronized UpdateChecker getInstance() {
        if (UpdateChecker.instance == null) {
            UpdateChecker.instance = new UpdateChecker();
        }

        return UpdateChecker.instance;
    }

    public void reset() {
        this.pendingTasks = null;
        this.pendingPackageNames = null;
    }

    /**
     * Synchronized because it uses the instance fields as scratch space for the whole check.
     */
    public synchronized boolean checkForUpdates() {
        boolean hasNewTask = false;
        long lastShowTime = ConfigManager.getInstance().getLastShowNowifiPushTime();
        if ((!DateUtil.isToday(lastShowTime)) && (this.isInTimeWindow()) && (!AstApp.getApp().isForeground())) {
            this.pendingTasks = DownloadTaskHolder.getInstance().getDownloadTasks();
            String recordedTickets = ConfigManager.getInstance().getDownloadTicket();
            if ((this.pendingTasks != null) && (this.pendingTasks.size() > 0)) {
                this.pendingPackageNames = new ArrayList<String>();
                Iterator<DownloadTask> iterator = this.pendingTasks.iterator();
                while (iterator.hasNext()) {
                    // A single unseen ticket is enough; the stored list is then rewritten with the
                    // tickets of all current tasks.
                    if (!this.isRecordedIn(recordedTickets, iterator.next().downloadTicket)) {
                        hasNewTask = true;
                        break;
                    }
                }

                if (hasNewTask) {
                    StringBuilder tickets = new StringBuilder();
                    // Tasks are sorted by DownloadTask's natural order before names and tickets
                    // are collected.
                    Collections.sort(this.pendingTasks);
                    iterator = this.pendingTasks.iterator();
                    while (iterator.hasNext()) {
                        DownloadTask task = iterator.next();
                        // Spaces are removed from the app names.
                        String name = task.appName.replace(" ", "");
                        this.pendingPackageNames.add(name);
                        tickets.append(task.downloadTicket);
                        // Every ticket gets a trailing "|": tickets "a" and "b" give "a|b|", and
                        // isRecordedIn skips the empty entry that follows.
                        tickets.append("|");
                    }

                    if (this.pendingPackageNames != null) {
                        this.saveCheckRecord(this.pendingPackageNames, tickets.toString());
                    }
                }
            }
        }

        // Runs on every path, so both scratch fields are null after any call.
        this.reset();
        return hasNewTask;
    }

    public void saveCheckRecord(List<String> names, String tickets) {
        if ((names != null) && (names.size() != 0)) {
            if (!TextUtils.isEmpty(tickets)) {
                // Saving only happens with at least one name and a non-empty ticket string; the
                // saved time makes the next check on the same day return false before any work.
                ConfigManager.getInstance().setLastShowNowifiPushTime(System.currentTimeMillis());
                ConfigManager.getInstance().setDownloadTicket(tickets);
            }
        }
    }

    // the window opens two minutes before the first hour and closes two minutes after the last one
    public boolean isInTimeWindow() {
        boolean inWindow = false;
        long now = System.currentTimeMillis();
        Calendar start = Calendar.getInstance();
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; both ends keep
        // today's date from getInstance.
        start.set(11, this.windowHours[0] - 1);
        start.set(12, 58);
        start.set(13, 0);
        start.set(14, 0);
        Calendar end = Calendar.getInstance();
        end.set(11, this.windowHours[1]);
        end.set(12, 2);
        end.set(13, 0);
        end.set(14, 0);
        // Both ends are inclusive.
        if ((now >= start.getTimeInMillis()) && (now <= end.getTimeInMillis())) {
            inWindow = true;
        }

        return inWindow;
    }

    /**
     * Exact match of one "|"-separated entry; null or empty records give false. Example: records
     * "a|b|" with ticket "b" gives true, and with ticket "c" gives false.
     */
    public boolean isRecordedIn(String records, String ticket) {
        boolean found = false;
        if (!TextUtils.isEmpty(records)) {
            String[] parts = StringUtils.splitByDelimiter(records, "|");
            if (parts != null) {
                String[] entries = parts;
                int count = entries.length;
                int index = 0;
                while (index < count) {
                    String entry = entries[index];
                    // Empty entries, such as the one after a trailing "|", never match, even
                    // against an empty ticket.
                    if ((!TextUtils.isEmpty(entry)) && (entry.equals(ticket))) {
                        found = true;
                        break;
                    }
                    ++index;
                }
            }
        }

        return found;
    }
}
