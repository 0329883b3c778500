/*
 * Comparator that orders LocalApkInfo entries by mVersionCode, highest first; a null on either
 * side compares as equal.
 */
package com.tencent.huanji.localres;

import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.Comparator;

final class VersionCodeComparator
        implements Comparator {
    // Highest version code first
    public int compareVersionCode(LocalApkInfo lhs, LocalApkInfo rhs) {
        int i = 0;
        if (lhs != null && rhs != null) {
            // Returns 1 when rhs is higher; e.g. lhs 10 and rhs 12 give 1, so rhs sorts ahead.
            if (rhs.mVersionCode > lhs.mVersionCode) {
                i = 1;
            } else if (rhs.mVersionCode != lhs.mVersionCode) {
                i = -1;
            }
        }
        return i;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareVersionCode((LocalApkInfo) lhs, (LocalApkInfo) rhs);
    }
}
