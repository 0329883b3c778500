/*
 * compare casts both arguments to DownloadInfoWrapper, so sorting any other type throws
 * ClassCastException; the ordering rule itself is in compareItems.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.download.DownloadInfoWrapper;

import java.util.Comparator;

/**
 * 按照下载状态和大小混合排序的比较器：
 * 已完成的排在前面，状态相同时按已下载大小降序排列
 */
public class StatusComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareItems((DownloadInfoWrapper) obj1, (DownloadInfoWrapper) obj2);
    }

    public int compareItems(DownloadInfoWrapper task1, DownloadInfoWrapper task2) {
        boolean item1Completed = task1.isDownloaded();
        // When both items share a state, the final Long.compare takes its arguments swapped. For
        // example, downloaded sizes of 100 for task1 and 300 for task2 return 1, which puts task2
        // first.
        boolean item2Completed = task2.isDownloaded();

        // True only when exactly one item is downloaded; the first test is implied by the second.
        if ((item1Completed || item2Completed) && item1Completed != item2Completed) {

            // 一个完成一个未完成时，完成的排在前面
            if (item1Completed) {
                return -1;
            }
            // Otherwise the second item is the downloaded one, so it comes first.
            return 1;
        }

        // 状态相同，按已下载大小降序排列
        return Long.compare(task2.getDownloadedSize(), task1.getDownloadedSize());
    }
}
