package com.tencent.huanji.utils;

import java.text.SimpleDateFormat;

/**
 * Creates one "yyyyMMdd_HHmmss" formatter (safe in file names) per thread, on its first get().
 */
final class FileDateFormatHolder extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return this.createFormat();
    }

    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss");
    }
}
