package com.tencent.huanji.login.helper;

import android.os.Parcel;

/**
 * Byte arrays in a Parcel: a length (-1 for null) then the bytes.
 */
public class ParcelBytes {

    public static byte[] readBytes(Parcel source) {
        return source.createByteArray();
    }

    public static void writeBytes(Parcel dest, byte[] bytes) {
        dest.writeByteArray(bytes);
    }

    public static boolean isValidBytes(byte[] bytes) {
        return bytes != null && bytes.length > 0;
    }
}
