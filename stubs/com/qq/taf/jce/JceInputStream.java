// Stand-in for com.qq.taf.jce.JceInputStream from the maker's JCE (TAF) serialization library,
// written from the project's callers. Reads the tagged format JceOutputStream writes. A read finds
// its field by tag; an absent required field throws, an absent optional one gives back the
// caller's default (primitives) or null (strings, byte[], structs, lists, maps: their argument
// is only a template for the type).
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream {
    private final ByteBuffer bs;
    private String encoding = "UTF-8";
    private int type, tag; // of the last head read

    public JceInputStream(byte[] data) {
        bs = ByteBuffer.wrap(data);
    }

    public int setServerEncoding(String enc) {
        encoding = enc;
        return 0;
    }

    /** Reads a head; returns its size in bytes. */
    private int readHead() {
        int b = bs.get() & 0xFF;
        type = b & 0x0F;
        tag = b >> 4;
        if (tag == 15) {
            tag = bs.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /**
     * Moves past the head of the field with this tag. Fields come in rising tag order, so a larger
     * tag, the end of the enclosing struct or the end of the data means the field is absent.
     */
    private boolean skipToTag(int want, boolean required) {
        while (bs.hasRemaining()) {
            int len = readHead();
            if (type == 11 || tag > want) {
                bs.position(bs.position() - len);
                break;
            }
            if (tag == want) {
                return true;
            }
            skipField(type);
        }
        if (required) {
            throw new RuntimeException("require field not exist, tag: " + want);
        }
        return false;
    }

    private void skipField(int t) {
        switch (t) {
            case 0: skip(1); break;
            case 1: skip(2); break;
            case 2: case 4: skip(4); break;
            case 3: case 5: skip(8); break;
            case 6: skip(bs.get() & 0xFF); break;
            case 7: skip(bs.getInt()); break;
            case 8: case 9:
                int n = read(0, 0, true) * (t == 8 ? 2 : 1);
                for (int i = 0; i < n; i++) {
                    readHead();
                    skipField(type);
                }
                break;
            case 10: skipToStructEnd(); break;
            case 13:
                readHead();
                skip(read(0, 0, true));
                break;
            case 11: case 12: break;
            default: throw new RuntimeException("invalid type: " + t);
        }
    }

    private void skip(int n) {
        bs.position(bs.position() + n);
    }

    protected void skipToStructEnd() {
        int t;
        do {
            readHead();
            t = type;
            skipField(t);
        } while (t != 11);
    }

    /** An integer of at most type maxType (0 byte .. 3 long); type 12 is zero. */
    private long number(long def, int tag, boolean required, int maxType) {
        if (!skipToTag(tag, required)) {
            return def;
        }
        if (type == 12) {
            return 0;
        }
        if (type > maxType) {
            throw new RuntimeException("type mismatch at tag " + tag + ": " + type);
        }
        switch (type) {
            case 0: return bs.get();
            case 1: return bs.getShort();
            case 2: return bs.getInt();
            default: return bs.getLong();
        }
    }

    public boolean read(boolean b, int tag, boolean required) {
        return number(b ? 1 : 0, tag, required, 0) != 0;
    }

    public byte read(byte b, int tag, boolean required) {
        return (byte) number(b, tag, required, 0);
    }

    public short read(short n, int tag, boolean required) {
        return (short) number(n, tag, required, 1);
    }

    public int read(int n, int tag, boolean required) {
        return (int) number(n, tag, required, 2);
    }

    public long read(long n, int tag, boolean required) {
        return number(n, tag, required, 3);
    }

    public float read(float f, int tag, boolean required) {
        return (float) read((double) f, tag, required);
    }

    public double read(double d, int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return d;
        }
        switch (type) {
            case 12: return 0;
            case 4: return bs.getFloat();
            case 5: return bs.getDouble();
            default: throw new RuntimeException("type mismatch at tag " + tag + ": " + type);
        }
    }

    public String readString(int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return null;
        }
        int len;
        if (type == 6) {
            len = bs.get() & 0xFF;
        } else if (type == 7) {
            len = bs.getInt();
        } else {
            throw new RuntimeException("type mismatch at tag " + tag + ": " + type);
        }
        byte[] by = new byte[len];
        bs.get(by);
        try {
            return new String(by, encoding);
        } catch (UnsupportedEncodingException e) {
            return new String(by);
        }
    }

    public byte[] read(byte[] template, int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return null;
        }
        if (type != 13) {
            throw new RuntimeException("type mismatch at tag " + tag + ": " + type);
        }
        readHead();
        byte[] by = new byte[read(0, 0, true)];
        bs.get(by);
        return by;
    }

    /** A new instance of the template's class, filled from the stream. */
    public JceStruct read(JceStruct template, int tag, boolean required) {
        JceStruct o = startStruct(template, tag, required);
        if (o != null) {
            o.readFrom(this);
            skipToStructEnd();
        }
        return o;
    }

    /** Moves into the struct with this tag: a new instance of the template's class, or null when absent. */
    protected <T> T startStruct(T template, int tag, boolean required) {
        if (!skipToTag(tag, required)) {
            return null;
        }
        if (type != 10) {
            throw new RuntimeException("type mismatch at tag " + tag + ": " + type);
        }
        try {
            return (T) template.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * By the template's type: boxed numbers, String, byte[], struct; a List (ArrayList out) or
     * array whose first element, or a Map (HashMap out) whose first entry, is the element template.
     */
    public Object read(Object template, int tag, boolean required) {
        if (template instanceof Boolean) return read(((Boolean) template).booleanValue(), tag, required);
        if (template instanceof Byte) return read(((Byte) template).byteValue(), tag, required);
        if (template instanceof Short) return read(((Short) template).shortValue(), tag, required);
        if (template instanceof Integer) return read(((Integer) template).intValue(), tag, required);
        if (template instanceof Long) return read(((Long) template).longValue(), tag, required);
        if (template instanceof Float) return read(((Float) template).floatValue(), tag, required);
        if (template instanceof Double) return read(((Double) template).doubleValue(), tag, required);
        if (template instanceof String) return readString(tag, required);
        if (template instanceof byte[]) return read((byte[]) template, tag, required);
        if (template instanceof JceStruct) return read((JceStruct) template, tag, required);
        if (!(template instanceof Map || template instanceof List || template.getClass().isArray())) {
            throw new RuntimeException("read object error: unsupport type. " + template.getClass());
        }
        if (!skipToTag(tag, required)) {
            return null;
        }
        if (type != (template instanceof Map ? 8 : 9)) {
            throw new RuntimeException("type mismatch at tag " + tag + ": " + type);
        }
        int n = read(0, 0, true);
        if (template instanceof Map) {
            HashMap<Object, Object> m = new HashMap<>();
            Map.Entry<?, ?> e = n > 0 ? ((Map<?, ?>) template).entrySet().iterator().next() : null;
            for (int i = 0; i < n; i++) {
                m.put(read(e.getKey(), 0, true), read(e.getValue(), 1, true));
            }
            return m;
        }
        if (template instanceof List) {
            ArrayList<Object> l = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                l.add(read(((List<?>) template).get(0), 0, true));
            }
            return l;
        }
        Object a = Array.newInstance(template.getClass().getComponentType(), n);
        for (int i = 0; i < n; i++) {
            Array.set(a, i, read(Array.get(template, 0), 0, true));
        }
        return a;
    }
}
