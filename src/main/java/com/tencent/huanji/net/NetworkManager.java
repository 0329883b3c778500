package com.tencent.huanji.net;

/**
 * The name most callers use for NetworkUtil (not manager.NetworkManager, the monitor singleton).
 */
public class NetworkManager extends NetworkUtil {
}
