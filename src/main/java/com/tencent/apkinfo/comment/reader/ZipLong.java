package com.tencent.apkinfo.comment.reader;

/**
 * Descripttion: 表示一个32位的整数 ( 原样保存, 字节序为挨个字节反转 )<br>
 */

public final class ZipLong implements Cloneable {

    private long value;

    /**
     * 创建一个指定value的ZipLong对象.
     *
     * @param value 指定的value
     */
    public ZipLong(long value) {
        this.value = value;
    }

    /**
     * 当前value的字节数组.
     *
     * @return value的字节数组
     */
    public byte[] getBytes() {
        // Little-endian order: for 0x06054b50 this gives 0x50, 0x4b, 0x05, 0x06.
        byte[] result = new byte[4];
        result[0] = (byte) ((value & 0xFF));
        result[1] = (byte) ((value & 0xFF00) >> 8);
        result[2] = (byte) ((value & 0xFF0000) >> 16);
        // The long mask keeps bit 31 positive before the shift; an int mask would sign-extend.
        result[3] = (byte) ((value & 0xFF000000L) >> 24);
        return result;
    }

    /**
     * value.
     *
     * @return value.
     */
    public long getValue() {
        return value;
    }

    /**
     * 计算并返回当前对象的hashCode.
     *
     * @return hashCode
     */
    public int hashCode() {
        // Truncated to the low 32 bits, which is all getBytes() ever writes out.
        return (int) value;
    }

    /**
     * 比较两个对象的value相等, 返回true.
     *
     * @param o 另一个对象
     * @return 比较结果结果
     */
    public boolean equals(Object o) {
        // Equal only to another ZipLong holding the same value.
        if (o == null || !(o instanceof ZipLong)
                || value != ((ZipLong) o).getValue()) {
            return false;
        }
        return true;
    }

}
