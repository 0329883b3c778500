package com.tencent.huanji.localres;

import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.Comparator;

/**
 * Orders entries with mInstall set before those without. A null on either side, or equal flags,
 * compares as equal.
 */
final class InstallComparator
        implements Comparator {
    // Installed entries first
    public int compareInstall(LocalApkInfo lhs, LocalApkInfo rhs) {
        int i = 0;
        if (lhs != null && rhs != null) {
            // If only the first entry is installed it comes first (-1); if only the second is, it
            // comes first (1).
            if (!rhs.mInstall) {
                if (lhs.mInstall) {
                    i = -1;
                }
            } else if (!lhs.mInstall) {
                i = 1;
            }
        }
        return i;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareInstall((LocalApkInfo) lhs, (LocalApkInfo) rhs);
    }
}
