// Stand-in for com.qq.taf.jce.JceDisplayer from the maker's JCE (TAF) serialization library,
// written from the project's callers: the debug text dump behind JceStruct.display/displaySimple.
// display writes one "name: value" line per field, nested values indented one tab deeper;
// displaySimple writes the values on one line, each followed by "|" when asked.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void indent(String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
    }

    public JceDisplayer display(Object o, String name) {
        indent(name);
        if (o instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) o).display(sb, level + 1);
            indent(null);
            sb.append("}\n");
        } else if (o instanceof Map) {
            sb.append(((Map<?, ?>) o).size()).append(", {\n");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                new JceDisplayer(sb, level + 1).display(e.getValue(), String.valueOf(e.getKey()));
            }
            indent(null);
            sb.append("}\n");
        } else if (o instanceof Collection || (o != null && o.getClass().isArray() && !(o instanceof byte[]))) {
            Object[] items = o instanceof Collection ? ((Collection<?>) o).toArray() : boxed(o);
            sb.append(items.length).append(", [\n");
            for (Object item : items) {
                new JceDisplayer(sb, level + 1).display(item, null);
            }
            indent(null);
            sb.append("]\n");
        } else {
            sb.append(simple(o)).append('\n');
        }
        return this;
    }

    public JceDisplayer displaySimple(Object o, boolean sep) {
        if (o instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) o).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (o instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                displaySimple(e.getKey(), false);
                sb.append(':');
                displaySimple(e.getValue(), true);
            }
            sb.append('}');
        } else if (o instanceof Collection || (o != null && o.getClass().isArray() && !(o instanceof byte[]))) {
            sb.append('[');
            for (Object item : o instanceof Collection ? ((Collection<?>) o).toArray() : boxed(o)) {
                displaySimple(item, true);
            }
            sb.append(']');
        } else {
            sb.append(simple(o));
        }
        if (sep) {
            sb.append('|');
        }
        return this;
    }

    private static Object[] boxed(Object array) {
        Object[] items = new Object[Array.getLength(array)];
        for (int i = 0; i < items.length; i++) {
            items[i] = Array.get(array, i);
        }
        return items;
    }

    /** byte[] as hex, everything else by String.valueOf. */
    private static String simple(Object o) {
        if (!(o instanceof byte[])) {
            return String.valueOf(o);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : (byte[]) o) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
