package com.tencent.huanji.kapalaiadapter;

import java.lang.reflect.Method;

/**
 * Calls a method by name, also one the SDK hides.
 */
public class ReflectHelper {

    /** Invokes the first method of target's class (or a superclass) with this name and argument count. */
    public static Object invoke(Object target, String name, Object[] args) throws Exception {
        int count = args == null ? 0 : args.length;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == count) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }
}
