/*
 * Unchecked exception that declares no members of its own.
 */
package com.tencent.huanji.utils;

public class ReflectException extends RuntimeException {
}
