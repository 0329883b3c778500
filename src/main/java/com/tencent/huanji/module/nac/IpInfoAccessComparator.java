/*
 * Orders IP-info containers by last access time, newest first, for the eviction done in
 * NACDomainParameter.trimIpInfoMap.
 */
package com.tencent.huanji.module.nac;

import java.util.Comparator;

class IpInfoAccessComparator implements Comparator {
    final NACDomainParameter parameters;

    IpInfoAccessComparator(NACDomainParameter nACDomainParameter) {
        this.parameters = nACDomainParameter;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // The casts are unchecked, so the sorted list must hold only IpInfoContainer elements or a
        // ClassCastException follows.
        return compareByLastAccess((IpInfoContainer) obj, (IpInfoContainer) obj2);
    }

    /**
     * Returns 1 when the second container was read later, giving descending order: times 100 and
     * 200 compare as 1, so 200 sorts first.
     */
    public int compareByLastAccess(IpInfoContainer ipInfoContainer, IpInfoContainer ipInfoContainer2) {
        // The long timestamps are compared directly, without narrowing their difference to int.
        return ipInfoContainer2.lastAccessTime > ipInfoContainer.lastAccessTime ? 1
                : (ipInfoContainer2.lastAccessTime < ipInfoContainer.lastAccessTime ? -1 : 0);
    }
}
