package com.tencent.huanji.utils;

/** Another name for LogUtil, used by the finish page and the accessibility screens. */
public class XLog {
    public static void d(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        LogUtil.e(tag, msg, t);
    }
}
