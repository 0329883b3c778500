// Stand-in for com.qq.taf.jce.JceUtil from the maker's JCE (TAF) serialization library, written
// from the project's callers: the null-safe field comparisons used by the structs' equals().
package com.qq.taf.jce;

import java.util.Arrays;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(boolean a, boolean b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static boolean equals(double a, double b) {
        return a == b;
    }

    /** Arrays (byte[] included) compare by content. */
    public static boolean equals(Object a, Object b) {
        return Arrays.deepEquals(new Object[] {a}, new Object[] {b});
    }
}
