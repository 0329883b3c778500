package com.tencent.huanji.localres;

import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.Comparator;

/**
 * Orders apk entries by mVersionCode, highest first. A null on either side compares as equal.
 */
final class VersionCodeComparator
        implements Comparator {
    // Highest version code first
    public int compareVersionCode(LocalApkInfo paramLocalApkInfo1, LocalApkInfo paramLocalApkInfo2) {
        int i = 0;
        if (paramLocalApkInfo1 != null && paramLocalApkInfo2 != null) {
            // Explicit comparisons rather than subtraction, so very large or negative version
            // codes cannot overflow the result.
            if (paramLocalApkInfo2.mVersionCode > paramLocalApkInfo1.mVersionCode) {
                i = 1;
            } else if (paramLocalApkInfo2.mVersionCode != paramLocalApkInfo1.mVersionCode) {
                i = -1;
            }
        }
        return i;
    }

    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        return compareVersionCode((LocalApkInfo) paramObject1, (LocalApkInfo) paramObject2);
    }
}
