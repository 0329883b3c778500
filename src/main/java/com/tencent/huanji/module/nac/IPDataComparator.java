package com.tencent.huanji.module.nac;

import com.tencent.huanji.protocol.jce.IPData;

import java.util.Comparator;

/**
 * Orders IPData by ascending type. The subtraction is enough for small type values.
 */
class IPDataComparator
        implements Comparator
{
    IPDataComparator(NACManager paramNACManager) {}

    public int compareByType(IPData paramIPData1, IPData paramIPData2)
    {
        return paramIPData1.ipType - paramIPData2.ipType;
    }

    public int compare(Object paramObject1, Object paramObject2)
    {
        return compareByType((IPData)paramObject1, (IPData)paramObject2);
    }
}
