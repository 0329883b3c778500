// Stand-in for com.qq.taf.jce.JceOutputStream from the maker's JCE (TAF) serialization library,
// written from the project's callers. Same wire format as halley's JceOutputStream2: each field is
// a head (tag << 4 | type; tags >= 15 as 0xF0|type then a tag byte) and a big-endian value.
// Types: 0 byte, 1 short, 2 int, 3 long, 4 float, 5 double, 6/7 string with 1/4-byte length,
// 8 map, 9 list, 10/11 struct begin/end, 12 zero, 13 byte[]. Numbers take the narrowest type.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream(128);
    private String encoding = "UTF-8";

    public int setServerEncoding(String enc) {
        encoding = enc;
        return 0;
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    private void writeHead(byte type, int tag) {
        if (tag < 15) {
            bytes.write(tag << 4 | type);
        } else if (tag < 256) {
            bytes.write(0xF0 | type);
            bytes.write(tag);
        } else {
            throw new RuntimeException("tag is too large: " + tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        if (b == 0) {
            writeHead((byte) 12, tag);
        } else {
            writeHead((byte) 0, tag);
            bytes.write(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
            return;
        }
        writeHead((byte) 1, tag);
        put(n, 2);
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
            return;
        }
        writeHead((byte) 2, tag);
        put(n, 4);
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
            return;
        }
        writeHead((byte) 3, tag);
        put(n, 8);
    }

    public void write(float f, int tag) {
        writeHead((byte) 4, tag);
        put(Float.floatToIntBits(f), 4);
    }

    public void write(double d, int tag) {
        writeHead((byte) 5, tag);
        put(Double.doubleToLongBits(d), 8);
    }

    public void write(String s, int tag) {
        byte[] by;
        try {
            by = s.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            by = s.getBytes();
        }
        if (by.length > 255) {
            writeHead((byte) 7, tag);
            put(by.length, 4);
        } else {
            writeHead((byte) 6, tag);
            bytes.write(by.length);
        }
        bytes.write(by, 0, by.length);
    }

    public void write(byte[] b, int tag) {
        writeHead((byte) 13, tag);
        writeHead((byte) 0, 0);
        write(b.length, 0);
        bytes.write(b, 0, b.length);
    }

    public void write(JceStruct o, int tag) {
        writeHead((byte) 10, tag);
        o.writeTo(this);
        writeHead((byte) 11, 0);
    }

    /** A null collection is written as an empty list. */
    public <T> void write(Collection<T> c, int tag) {
        writeHead((byte) 9, tag);
        write(c == null ? 0 : c.size(), 0);
        if (c != null) {
            for (T o : c) {
                write(o, 0);
            }
        }
    }

    /** A null map is written as an empty one; each entry is its key at tag 0, value at tag 1. */
    public <K, V> void write(Map<K, V> m, int tag) {
        writeHead((byte) 8, tag);
        write(m == null ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> e : m.entrySet()) {
                write(e.getKey(), 0);
                write(e.getValue(), 1);
            }
        }
    }

    /** Boxed values, strings, byte[], structs, collections, maps and other arrays (as lists). */
    public void write(Object o, int tag) {
        if (o instanceof Byte) write(((Byte) o).byteValue(), tag);
        else if (o instanceof Boolean) write(((Boolean) o).booleanValue(), tag);
        else if (o instanceof Short) write(((Short) o).shortValue(), tag);
        else if (o instanceof Integer) write(((Integer) o).intValue(), tag);
        else if (o instanceof Long) write(((Long) o).longValue(), tag);
        else if (o instanceof Float) write(((Float) o).floatValue(), tag);
        else if (o instanceof Double) write(((Double) o).doubleValue(), tag);
        else if (o instanceof String) write((String) o, tag);
        else if (o instanceof JceStruct) write((JceStruct) o, tag);
        else if (o instanceof byte[]) write((byte[]) o, tag);
        else if (o instanceof Map) write((Map<?, ?>) o, tag);
        else if (o instanceof Collection) write((Collection<?>) o, tag);
        else if (o != null && o.getClass().isArray()) {
            int n = Array.getLength(o);
            writeHead((byte) 9, tag);
            write(n, 0);
            for (int i = 0; i < n; i++) {
                write(Array.get(o, i), 0);
            }
        } else {
            throw new RuntimeException("write object error: unsupport type. " + o);
        }
    }

    /** n bytes of v, high byte first. */
    private void put(long v, int n) {
        for (int i = n - 1; i >= 0; i--) {
            bytes.write((int) (v >>> (8 * i)));
        }
    }
}
