/*
 * Orders WifiConfigurations by ascending priority for reprioritize; for example, priorities 3 and
 * 7 give 3 − 7 = −4, so 3 sorts first. Because this is a raw Comparator, compare casts, and other
 * element types throw ClassCastException.
 */
package com.tencent.huanji.wifihotspot.wifi.imp;

import android.net.wifi.WifiConfiguration;

import java.util.Comparator;

class PriorityComparator implements Comparator {

    final WifiConnector connector;

    PriorityComparator(WifiConnector connector){
        this.connector = connector;
    }

    public int comparePriority(final WifiConfiguration lhs, final WifiConfiguration rhs) {
            return lhs.priority - rhs.priority;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePriority((WifiConfiguration)lhs, (WifiConfiguration)rhs);
    }
}
