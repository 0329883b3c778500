package com.tencent.huanji.utils;

import java.text.SimpleDateFormat;

/**
 * Creates one "MM月dd日" formatter per thread, on that thread's first get().
 */
final class MonthDayFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return this.createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("MM月dd日");
    }
}
