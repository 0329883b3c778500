/*
 * Plain holder whose three fields setOpenIdCookies writes into cookies.
 */
package com.tencent.huanji.webview.cookie;

/**
 * 用于保存登陆态信息的数据结构
 */
public class LoginInfo {
    public String accessToken;
	public long appId;
	public String openId;
}
