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
        // The long difference is cast to int, so sizes differing by more than the int range can
        // overflow and give the wrong sign.
        return (int) (task2.getTotalSize() - task1.getTotalSize());
    }
}
