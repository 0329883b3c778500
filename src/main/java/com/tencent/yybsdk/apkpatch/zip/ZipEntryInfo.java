package com.tencent.yybsdk.apkpatch.zip;

/**
 * Fields left at -1 mean the value has not been set.
 */
public class ZipEntryInfo {
	
	/**
	 * 该文件在 zip 中的开始位置，即 local file header start
	 */
	public long offset = -1;
	
	/**
	 * 该文件压缩方法
	 */
	public int method = -1;
	
	/**
	 * 该文件的大小
	 */
	public long size = -1;

	public String entryName;
	
}
