/*
 * Thin per-type front end over WiseDownloadUtils: each method passes one UI type constant to a
 * shared helper. The result is the remaining download size, a usability check for one task, or the
 * list of finished tasks of that type.
 */
package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo.UIType;
import com.tencent.huanji.download.SimpleDownloadInfo;

import java.util.List;

public class WiseDownloadQuery {
    /**
     * Gives the bytes still to fetch for the chosen self-update task, or 0 when no task qualifies.
     */
    public static long getSelfUpdateSize() {
        return WiseDownloadUtils.getDownloadSize(SimpleDownloadInfo.UIType.WISE_SELF_UPDAET);
    }

    /**
     * True only for a non-null task of this type whose isUsable() is true.
     */
    public static boolean isSelfUpdateItem(DownloadTask task) {
        return WiseDownloadUtils.isTypeItemUsable(SimpleDownloadInfo.UIType.WISE_SELF_UPDAET, task);
    }

    public static boolean isAppUpdateItem(DownloadTask task) {
        return WiseDownloadUtils.isTypeItemUsable(SimpleDownloadInfo.UIType.WISE_APP_UPDATE, task);
    }

    public static long getAppUpdateSize() {
        return WiseDownloadUtils.getDownloadSize(SimpleDownloadInfo.UIType.WISE_APP_UPDATE);
    }

    /**
     * Returns tasks that are installing, installed, or SUCC with their file still on disk.
     */
    public static List<DownloadTask> getAppUpdateItems() {
        return WiseDownloadUtils.getCompletedItems(SimpleDownloadInfo.UIType.WISE_APP_UPDATE);
    }

    /**
     * Applies the same size rule to new downloads.
     */
    public static long getNewDownloadSize() {
        return WiseDownloadUtils.getDownloadSize(SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD);
    }

    public static long getBookingDownloadSize() {
        return WiseDownloadUtils.getDownloadSize(SimpleDownloadInfo.UIType.WISE_BOOKING_DOWNLOAD);
    }

    public static List<DownloadTask> getBookingDownloadItems() {
        return WiseDownloadUtils.getCompletedItems(SimpleDownloadInfo.UIType.WISE_BOOKING_DOWNLOAD);
    }

    public static long getSubscriptionDownloadSize() {
        return WiseDownloadUtils.getDownloadSize(SimpleDownloadInfo.UIType.WISE_SUBSCRIPTION_DOWNLOAD);
    }

    public static List<DownloadTask> getSubscriptionDownloadItems() {
        return WiseDownloadUtils.getCompletedItems(SimpleDownloadInfo.UIType.WISE_SUBSCRIPTION_DOWNLOAD);
    }
}
