/*
 * Parses the end of central directory record from a buffer mapped at its first byte. It checks the
 * signature first, then reads the entry counts, the central directory size and offset, and the
 * trailing comment.
 */
package com.tencent.yybsdk.apkpatch.zip;

import java.io.IOException;
import java.nio.MappedByteBuffer;

public class EndOfCentralDirRecord {
	public long recordLength = 0;

	public short diskNumber;
	public short startDisk;
	public short entriesOnDisk;
	public short totalEntries;
	public int centralDirSize;
	public int centralDirOffset;
	public short commentLength;
	public byte[] comment;

	public void parse( MappedByteBuffer cbuf ) throws IOException {
		int sign = cbuf.getInt();
		// The signature is compared as read, before any byte-order conversion.
		if (sign != 1347093766) { // 目录结尾 PK56
			throw new IOException("signature != EndOfCentralDirRecord.SIGNATURE");
		}
		
		diskNumber = LittleEndian.fromLittleEndian(cbuf.getShort());
		startDisk = LittleEndian.fromLittleEndian(cbuf.getShort());

		entriesOnDisk = LittleEndian.fromLittleEndian(cbuf.getShort());
		totalEntries = LittleEndian.fromLittleEndian(cbuf.getShort());

		centralDirSize = LittleEndian.fromLittleEndian(cbuf.getInt());
		centralDirOffset = LittleEndian.fromLittleEndian(cbuf.getInt());
		commentLength = LittleEndian.fromLittleEndian(cbuf.getShort());

		comment = new byte[commentLength];
		if ( commentLength > 0 )
			cbuf.get(comment, 0, commentLength);

		// 22 fixed bytes plus the comment, e.g. a 10-byte comment gives 32; += adds to any earlier
		// total.
		recordLength += 22 + commentLength;

	}


}
