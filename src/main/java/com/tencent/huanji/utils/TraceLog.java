package com.tencent.huanji.utils;

/** Data-transfer debug logging; the same job as LogUtil.debug. */
public class TraceLog {
    public static void debug(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }
}
