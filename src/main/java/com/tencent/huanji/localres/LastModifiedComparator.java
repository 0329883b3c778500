/*
 * Comparator that orders LocalApkInfo entries by mLastModified, newest first, and treats a null on
 * either side as equal.
 */
package com.tencent.huanji.localres;

import com.tencent.huanji.localres.model.LocalApkInfo;

import java.util.Comparator;

final class LastModifiedComparator
        implements Comparator {
    // Most recently modified first
    public int compareLastModified(LocalApkInfo lhs, LocalApkInfo rhs) {
        int i = 0;
        if (lhs != null && rhs != null) {
            // The long difference is reduced to its sign rather than cast to int; e.g. rhs 5000
            // and lhs 3000 give 1, so rhs sorts first.
            long diff = rhs.mLastModified - lhs.mLastModified;
            if (diff > 0L) {
                i = 1;
            } else if (diff != 0L) {
                i = -1;
            }
        }
        return i;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareLastModified((LocalApkInfo) lhs, (LocalApkInfo) rhs);
    }
}
