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
    public int compareInstall(LocalApkInfo paramLocalApkInfo1, LocalApkInfo paramLocalApkInfo2) {
        int i = 0;
        if (paramLocalApkInfo1 != null && paramLocalApkInfo2 != null) {
            // If only the second entry is installed it comes first (1); if only the first is, it
            // comes first (-1).
            if (!paramLocalApkInfo2.mInstall) {
                if (paramLocalApkInfo1.mInstall) {
                    i = 1;
                }
            } else if (!paramLocalApkInfo1.mInstall) {
                i = -1;
            }
        }
        return i;
    }

    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        return compareInstall((LocalApkInfo) paramObject1, (LocalApkInfo) paramObject2);
    }
}
