/*
 * Comparator that orders LocalApkInfo entries by mSortKey, character by character, with a shorter
 * prefix first. When either entry or its key is null, the pair compares as equal.
 */
package com.tencent.huanji.localres;

import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.Comparator;

final class SortKeyComparator
        implements Comparator {
    public int compareSortKey(LocalApkInfo lhs, LocalApkInfo rhs) {
        int i = 0;
        if (lhs != null && lhs.mSortKey != null
                && rhs != null && rhs.mSortKey != null) {
            int j;
            for (j = 0; j < lhs.mSortKey.length() && j < rhs.mSortKey.length(); j++) {
                char c1 = lhs.mSortKey.charAt(j);
                char c2 = rhs.mSortKey.charAt(j);
                if (c1 != c2) {
                    // The result is the difference of UTF-16 code units; e.g. 'a' against 'c'
                    // gives -2, so only its sign matters.
                    return c1 - c2;
                }
            }
            // A key that is a prefix of the other one sorts first
            if (j == lhs.mSortKey.length()) {
                // Two equal keys compare as 0.
                return j == rhs.mSortKey.length() ? 0 : -1;
            }
            // Reached only when the rhs key ran out first; e.g. "abc" against "ab" gives 1.
            if (j == rhs.mSortKey.length()) {
                i = 1;
            }
            return i;
        }
        return i;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSortKey((LocalApkInfo) lhs, (LocalApkInfo) rhs);
    }
}
