package com.tencent.huanji.manager;

/**
 * Superclass of the app's validators (TextValidator).
 */
public abstract class BaseValidator {
}
