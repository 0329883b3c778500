/*
 * Orders reflect Field objects alphabetically by name, with nulls first: a null sorts before any
 * field, and two nulls compare equal. The owning ContactCacheManager is stored but not used when
 * comparing.
 */
package com.tencent.huanji.contact;

import java.lang.reflect.Field;
import java.util.Comparator;

class FieldNameComparator implements Comparator {
    final ContactCacheManager owner;

    FieldNameComparator(ContactCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Field field1 = (Field) o1;
        Field field2 = (Field) o2;
        if ((field1 == null) || (field2 == null)) {
            if ((field1 != null) && (field2 == null)) {
                return 1;
            }
            if ((field2 != null) && (field1 == null)) {
                return -1;
            }
            return 0;
        }
        return field1.getName().compareTo(field2.getName());
    }
}
