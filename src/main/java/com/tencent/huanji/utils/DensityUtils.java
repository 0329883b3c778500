package com.tencent.huanji.utils;

/**
 * Another name for DisplayUtils.
 */
public class DensityUtils extends DisplayUtils {
}
