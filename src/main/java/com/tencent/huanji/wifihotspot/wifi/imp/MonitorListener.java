package com.tencent.huanji.wifihotspot.wifi.imp;

/**
 * WIFI事件监听
 */

public interface MonitorListener {
}
