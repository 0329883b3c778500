package com.tencent.huanji.utils;

import android.os.Environment;

import java.util.Locale;

/**
 * Byte counts as text ("512B", "1.2MB"), and the free space of the data partition.
 */
public class TrafficFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String format(long size, int decimals) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return (unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%." + decimals + "f", value)) + UNITS[unit];
    }

    public static String format(long size) { return format(size, 1); }
    public static String formatSize(long size) { return format(size, 1); }

    public static long getFreeSpace() {
        return Environment.getDataDirectory().getUsableSpace();
    }
}
