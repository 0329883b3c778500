package com.tencent.huanji.utils;

import java.util.Locale;

/**
 * Statistics slot ids.
 */
public class SlotIdUtils {

    /** A 1-based position as three digits: 1 gives "001". */
    public static String formatIndex(int index) {
        return String.format(Locale.US, "%03d", index);
    }
}
