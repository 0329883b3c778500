/*
 * Orders String objects by String.compareTo; two nulls compare equal, and the owning
 * ContactCacheManager is kept but never consulted.
 */
package com.tencent.huanji.contact;

import java.util.Comparator;

/**
 * Null handling: null strings sort after non-null strings, in either argument position.
 */
class NullSafeStringComparator implements Comparator {
    final ContactCacheManager owner;

    NullSafeStringComparator(ContactCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        String str1 = (String) o1;
        String str2 = (String) o2;
        if ((str1 == null) && (str2 == null)) {
            return 0;
        }
        if (str1 != null) {
            // For example, compare("a", null) gives -1, and compare("a", "b") gives a negative
            // value from compareTo.
            return str2 == null ? -1 : str1.compareTo(str2);
        }
        if (str2 != null) {
            return 1;
        }
        return 0;
    }
}
