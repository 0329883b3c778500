package com.tencent.huanji.utils;

import java.text.SimpleDateFormat;

/**
 * Creates one "MM-dd" formatter per thread, on that thread's first get().
 */
final class MonthDashDayFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return this.createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("MM-dd");
    }
}
