package com.tencent.huanji.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrafficFormatterTest {

    @Test
    public void formatsBytesWholeAndLargerUnitsWithDecimals() {
        assertEquals("1023B", TrafficFormatter.formatSize(1023));
        assertEquals("1.2MB", TrafficFormatter.formatSize(1258291));
        assertEquals("2.00GB", TrafficFormatter.format(2L * 1024 * 1024 * 1024, 2));
    }
}
