/*
 * Wraps a public String-keyed ConcurrentHashMap, which allows concurrent access but rejects null
 * keys and values.
 */
package com.tencent.huanji.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectCache
{

    public Map<String, Object> cache;

    public ObjectCache()
    {
        cache = new ConcurrentHashMap();
    }
}
