/*
 * Orders IPData entries by ascending ipType, using the difference of the two types.
 * NACManager.mergeIpData sorts with it before it merges entries.
 */
package com.tencent.huanji.module.nac;

import com.tencent.huanji.protocol.jce.IPData;

import java.util.Comparator;

class IPDataComparator
        implements Comparator
{
    IPDataComparator(NACManager manager) {}

    public int compareByType(IPData ipData, IPData ipData2)
    {
        return ipData.ipType - ipData2.ipType;
    }

    public int compare(Object obj, Object obj2)
    {
        return compareByType((IPData)obj, (IPData)obj2);
    }
}
