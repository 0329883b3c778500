package com.tencent.apkinfo.comment.reader;

/**
 * Descripttion: 表示已一个16位的整数, 原样保存，字节序为反转的.<br>
 */
public final class ZipShort implements Cloneable {

    /**
     * Only the low 16 bits are meaningful; the value read from bytes is always within 0 to 65535.
     */
    private int value;

    /**
     * 创建一个指定value的ZipShort对象.
     *
     * @param value 指定的value
     */
    public ZipShort(int value) {
        this.value = value;
    }

    /**
     * 从字节数组创建一个ZipShort对象,
     * 数组的内容被分析为一个16位的整数, 低字节在前
     *
     * @param data the non-null array containing the short
     */
    public ZipShort(byte[] data) {
        this(data, 0);
    }

    /**
     * 从字节数组创建一个ZipShort对象,
     * 从指定的offset开始读取, 低字节在前.
     *
     * @param data the non-null array containing the short
     * @param offset the offset to find the short at
     */
    public ZipShort(byte[] data, int offset) {
        // Masking undoes sign extension of the high byte: bytes {0x10, 0xFF} give 0xFF10 = 65296,
        // not a negative value.
        value = ((data[offset + 1] << 8) & 0xFF00);
        // & 0xFF keeps a low byte of 0x80 or above from subtracting from the total.
        value += (data[offset] & 0xFF);
    }

    /**
     * value的内容到byte数组.
     *
     * @return value的数组
     */
    public byte[] getBytes() {
        // Inverse of the byte-array constructor: low byte first, then high byte.
        byte[] result = new byte[2];
        result[0] = (byte) (value & 0xFF);
        result[1] = (byte) ((value & 0xFF00) >> 8);
        return result;
    }

    /**
     * value.
     *
     * @return value
     */
    public int getValue() {
        return value;
    }

    /**
     * 计算并返回当前对象的hashCode.
     *
     * @return hashCode
     */
    public int hashCode() {
        // The value fits in 16 bits, so returning it directly keeps hashCode consistent with
        // equals.
        return value;
    }

    /**
     * 比较两个对象的value相等, 返回true.
     *
     * @param o 另一个对象
     * @return 比较结果
     */
    public boolean equals(Object o) {
        // Equal only to another ZipShort holding the same value.
        if (o == null || !(o instanceof ZipShort)
                || value != ((ZipShort) o).getValue()) {
            return false;
        }
        return true;
    }

}
