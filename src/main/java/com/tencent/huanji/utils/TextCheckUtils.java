package com.tencent.huanji.utils;

/**
 * Text checks.
 */
public class TextCheckUtils {

    /** True when the text has something besides white space. */
    public static boolean isValid(String text) {
        return text != null && text.trim().length() > 0;
    }
}
