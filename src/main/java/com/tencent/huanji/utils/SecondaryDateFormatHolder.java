package com.tencent.huanji.utils;

import java.text.SimpleDateFormat;

/**
 * Creates one "yyyy-MM-dd HH:mm" formatter per thread, on that thread's first get().
 */
final class SecondaryDateFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return this.createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
