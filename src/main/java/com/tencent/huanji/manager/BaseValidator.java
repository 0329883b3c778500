package com.tencent.huanji.manager;

/**
 * Base of the validators.
 */
public abstract class BaseValidator {
}
