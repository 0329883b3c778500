package com.tencent.huanji.utils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Turns a JCE struct into bytes and back (UTF-8 strings). The other names are the same two jobs
 * under the names their callers use.
 */
public class JceUtils {

    public static byte[] toByteArray(JceStruct struct) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("utf-8");
        struct.writeTo(os);
        return os.toByteArray();
    }

    /** A new T read from data, or null when data is null or does not decode as a T. */
    public static <T extends JceStruct> T bytesToJce(byte[] data, Class<T> clazz) {
        if (data == null) {
            return null;
        }
        try {
            T struct = clazz.getDeclaredConstructor().newInstance();
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding("utf-8");
            struct.readFrom(is);
            return struct;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] toBytes(JceStruct struct) {
        return toByteArray(struct);
    }

    public static byte[] encode(JceStruct struct) {
        return toByteArray(struct);
    }

    public static <T extends JceStruct> T toJceStruct(byte[] data, Class<T> clazz) {
        return bytesToJce(data, clazz);
    }

    public static <T extends JceStruct> T parse(byte[] data, Class<T> clazz) {
        return bytesToJce(data, clazz);
    }

    public static <T extends JceStruct> T fromBytes(byte[] data, Class<T> clazz) {
        return bytesToJce(data, clazz);
    }

    public static <T extends JceStruct> T decode(byte[] data, Class<T> clazz) {
        return bytesToJce(data, clazz);
    }
}
