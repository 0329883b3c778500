package com.tencent.huanji.module.callback;

/**
 * Base type of the callbacks an engine or manager broadcasts to.
 */
public interface ActionCallback {
}
