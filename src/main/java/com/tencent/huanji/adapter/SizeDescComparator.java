package com.tencent.huanji.adapter;

import com.tencent.huanji.download.DownloadInfoWrapper;

import java.util.Comparator;

/**
 * 按 getTotalSize() 降序排列下载项目的比较器
 */
public class SizeDescComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareBySize((DownloadInfoWrapper) obj1, (DownloadInfoWrapper) obj2);
    }

    public int compareBySize(DownloadInfoWrapper task1, DownloadInfoWrapper task2) {
        // Compare the sizes directly so that the sign is correct for any size values.
        long size1 = task1.getTotalSize();
        long size2 = task2.getTotalSize();
        return size2 > size1 ? 1 : (size2 < size1 ? -1 : 0);
    }
}
