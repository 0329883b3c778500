/*
 * Gives each thread its own SimpleDateFormat for a two-digit year, month and day joined by Chinese
 * characters, since one SimpleDateFormat must not be shared between threads.
 */
package com.tencent.huanji.utils;

import java.text.SimpleDateFormat;

final class ChineseDateFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return this.createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yy年MM月dd日");
    }
}
