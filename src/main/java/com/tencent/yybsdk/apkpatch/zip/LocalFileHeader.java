package com.tencent.yybsdk.apkpatch.zip;

/**
 *  本地文件头（LFH） = 4 字节签名 + 26 字节固定字段 + 文件名 + 额外字段；
 *  文件数据紧随其后。
 */
public class LocalFileHeader {
	public final ZipArchive archive;
	public short fileNameLength;
	public short extraFieldLength;
	public byte[] fileName;

	public LocalFileHeader( ZipArchive archive ) {
		this.archive = archive;
	}

	/** 30 fixed bytes plus the name and the local extra field. */
	public int getHeaderLength( ) {
		return 30 + fileNameLength + extraFieldLength;
	}
}
