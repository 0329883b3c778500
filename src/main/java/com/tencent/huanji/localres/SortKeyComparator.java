package com.tencent.huanji.localres;

import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.Comparator;

/**
 * Orders by mSortKey one char at a time, by UTF-16 code unit, not by locale. A null entry or a
 * null key compares as equal to anything.
 */
final class SortKeyComparator
        implements Comparator {
    public int compareSortKey(LocalApkInfo paramLocalApkInfo1, LocalApkInfo paramLocalApkInfo2) {
        int i = 0;
        if (paramLocalApkInfo1 != null && paramLocalApkInfo1.mSortKey != null
                && paramLocalApkInfo2 != null && paramLocalApkInfo2.mSortKey != null) {
            int j;
            for (j = 0; j < paramLocalApkInfo1.mSortKey.length() && j < paramLocalApkInfo2.mSortKey.length(); j++) {
                char c1 = paramLocalApkInfo1.mSortKey.charAt(j);
                char c2 = paramLocalApkInfo2.mSortKey.charAt(j);
                if (c1 != c2) {
                    // Char values are at most 65535, so the difference cannot overflow an int.
                    return c1 - c2;
                }
            }
            // A key that is a prefix of the other one sorts first
            if (j == paramLocalApkInfo1.mSortKey.length()) {
                // Two equal keys compare as 0.
                return j == paramLocalApkInfo2.mSortKey.length() ? 0 : -1;
            }
            if (j == paramLocalApkInfo2.mSortKey.length()) {
                i = 1;
            }
            return i;
        }
        return i;
    }

    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        return compareSortKey((LocalApkInfo) paramObject1, (LocalApkInfo) paramObject2);
    }
}
