package com.tencent.huanji.protocol.environment.netinfo;

import com.tencent.huanji.protocol.jce.Net;

/**
 * 请求所用的网络信息
 *
 */
public class StatConfig {
	/** Address the request is posted to. */
	public String url;
	public Net net;
	public String ip;
	public String host;
	public long time;
	
}
