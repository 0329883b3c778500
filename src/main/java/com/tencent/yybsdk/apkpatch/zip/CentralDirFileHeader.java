/*
 * Parses one central directory entry from a mapped buffer positioned just after the entry's
 * signature, which the caller has already read. Fields are taken in file order, and parse leaves
 * the buffer at the next record so a scanning loop can call it repeatedly.
 */
package com.tencent.yybsdk.apkpatch.zip;

import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;

/**
 *  一个目录实体包含有以下的内容：
 *  1. 4 字节的标识符，固定为 (0x02014b50)；
 *  2. 2*3=6 字节的PKZIP版本、解压需要的最低版本和通用标志位（General purpose bit flag）；
 *  3. 2 字节的压缩方法；
 *  4. 2*2=4 字节的最后修改的Dos时间、日期；
 *  5. 4 字节的CRC-32校验码；(UNCRYPTED)
 *  6. 4*2=8 字节的压缩后大小和原始大小；
 *  7. 2 字节的文件名长度，假定它的值为n；
 *  8. 2+2*2=6 字节的额外字段长度、文件注释长度、文件的磁盘开始号；
 *  9. 2*2=4 字节的文件内部属性和文件外部属性；
 *  10. 4 字节的文件数据在ZIP文件中开始的位置；
 *  11. n 字节的文件名；
 *  12. 变长的额外字段和文件注释；
 */
public class CentralDirFileHeader implements Serializable{
	public short versionMadeBy;
	public short compressionMethod;
	public int crc;
	public int compressedSize;
	public int uncompressedSize;
	public int localHeaderOffset;
	public byte[] fileName;

	public void parse( MappedByteBuffer cbuf ) throws IOException {
		// 跳过未使用的 4 字节
		cbuf.getInt( );
		// After the four skipped bytes (the two version fields in the layout above), this short
		// comes from the general purpose flag slot.
		versionMadeBy = LittleEndian.fromLittleEndian( cbuf.getShort( ) );
		compressionMethod = LittleEndian.fromLittleEndian( cbuf.getShort( ) );
		// 跳过修改时间、日期
		cbuf.getInt( );

		crc = LittleEndian.fromLittleEndian( cbuf.getInt( ) );
		compressedSize = LittleEndian.fromLittleEndian( cbuf.getInt( ) );
		uncompressedSize = LittleEndian.fromLittleEndian( cbuf.getInt( ) );

		int nameLength = LittleEndian.fromLittleEndian( cbuf.getShort( ) );
		// The extra field and comment lengths are only used to skip those bytes at the end,
		// leaving the position on the next record's signature.
		int extraFieldLength = LittleEndian.fromLittleEndian( cbuf.getShort( ) );
		int commentLength = LittleEndian.fromLittleEndian( cbuf.getShort( ) );
		// 跳过磁盘开始号、内部属性和外部属性
		cbuf.getLong( );

		localHeaderOffset = LittleEndian.fromLittleEndian( cbuf.getInt( ) );
		fileName = new byte[nameLength];
		cbuf.get( fileName , 0 , nameLength );

		( ( Buffer ) cbuf ).position( cbuf.position( ) + extraFieldLength + commentLength );
	}

}
