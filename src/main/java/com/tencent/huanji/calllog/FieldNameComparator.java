/*
 * Orders reflected fields by name in ascending string order, so toIdentifierString joins field
 * values in a stable order. A null field sorts before any field and two nulls compare equal;
 * elements that are not fields fail the cast.
 */
package com.tencent.huanji.calllog;

import java.lang.reflect.Field;
import java.util.Comparator;

class FieldNameComparator implements Comparator {
    final CallLogManager owner;

    FieldNameComparator(CallLogManager callLogManager) {
        this.owner = callLogManager;
    }
    public int compare(Object obj, Object another) {
        Field f1 = (Field) obj;
        Field f2 = (Field) another;

        if (f1 == null || f2 == null) {
            if (f1 != null) {
                return 1;
            }

            if (f2 != null) {
                return -1;
            }
            return 0;
        }
        return f1.getName().compareTo(f2.getName());
    }
}
