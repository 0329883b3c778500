/*
 * Orders maps of APK details by their lastModifiedTime string, newest first. Equal times compare
 * as equal only when item1 has a non-empty packageName and versionCode that both match item2's, or
 * when item1 lacks either of them; otherwise item1 is placed after item2. A null map, or a time
 * that is missing or not a number, makes the pair compare as 0, which a TreeSet treats as a
 * duplicate.
 */
package com.tencent.huanji.utils;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.HashMap;

public class LastModifiedComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByModifiedTime((HashMap<String, String>) lhs, (HashMap<String, String>) rhs);
    }

    public int compareByModifiedTime(HashMap<String, String> item1, HashMap<String, String> item2) {
        if (item1 == null || item2 == null) {
            return 0;
        }
        try {
            final long modifyTime1 = Long.valueOf(item1.get("lastModifiedTime"));
            final long modifyTime2 = Long.valueOf(item2.get("lastModifiedTime"));
            int r = Long.signum(modifyTime2 - modifyTime1);

            if (r == 0) {
                String packageName1 = item1.get("packageName");
                String versionCode1 = item1.get("versionCode");
                if (!TextUtils.isEmpty(packageName1) && !TextUtils.isEmpty(versionCode1)) {
                    if (packageName1.equals(item2.get("packageName"))
                            && versionCode1.equals(item2.get("versionCode"))) {
                        r = 0;
                    } else {
                        r = 1;
                    }
                }
            }
            return r;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
