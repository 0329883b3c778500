package com.tencent.huanji.module.nac;

import java.util.Comparator;

/**
 * Sorts most recently accessed first.
 */
class IpInfoAccessComparator implements Comparator {
    final NACDomainParameter parameters;

    IpInfoAccessComparator(NACDomainParameter nACDomainParameter) {
        this.parameters = nACDomainParameter;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByLastAccess((IpInfoContainer) obj, (IpInfoContainer) obj2);
    }

    public int compareByLastAccess(IpInfoContainer ipInfoContainer, IpInfoContainer ipInfoContainer2) {
        // The long difference is cast to int, which can wrap when timestamps lie more than about
        // 24.8 days apart.
        return (int) (ipInfoContainer2.lastAccessTime - ipInfoContainer.lastAccessTime);
    }
}
