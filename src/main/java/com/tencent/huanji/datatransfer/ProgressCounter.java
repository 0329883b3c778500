/*
 * Holds one package-visible int that callers update in place.
 */
package com.tencent.huanji.datatransfer;

// 进度计数
public class ProgressCounter
{
	int count;
}
