/*
 * Orders byte arrays by length alone, shorter first; equal lengths compare equal whatever their
 * contents.
 */
package com.tencent.huanji.utils;

import java.util.Comparator;

final class ByteArrayComparator implements Comparator<byte[]> {
	@Override
	public int compare(byte[] object, byte[] object2) {
		return compareBySize(object, object2);
	}

	public int compareBySize(byte[] bArr, byte[] bArr2) {
		return bArr.length - bArr2.length;
	}
}
