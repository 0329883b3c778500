package com.tencent.yybsdk.apkpatch.zip;

/**
 * Zip fields are little-endian; ByteBuffer and DataInputStream read big-endian, so the value read
 * is byte-swapped.
 */
public class LittleEndian {

	public static short fromLittleEndian( short value ) {
		return swapShort( value );
	}

	public static int fromLittleEndian( int value ) {
		return Integer.reverseBytes( value );
	}

	public static short swapShort( short value ) {
		return Short.reverseBytes( value );
	}
}
