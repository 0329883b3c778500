/*
 * Pairs a protocol result code with the struct produced alongside it.
 */
package com.tencent.huanji.protocol;

import com.qq.taf.jce.JceStruct;

public class PackResult {
    public int retCode;
    public JceStruct response;
}
