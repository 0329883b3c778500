package com.tencent.huanji.protocol.environment.netinfo;

import com.tencent.huanji.protocol.jce.Terminal;
import com.tencent.huanji.protocol.jce.TerminalExtra;
import com.tencent.huanji.protocol.jce.Ticket;

/**
 * 协议头信息
 *
 */
public class HeadInfo {

	public byte platform = 0;

	/**
	 *    @Field: guid
	 */

	public String guid = "";

	/**
	 *    @Field: uin
	 */

	public long uin = 0;

	/**
	 *    @Field:  imei
	 */

	public String imei = "";

	/**
	 *    @Field: androidId
	 */

	public String androidId = "";

	/**
	 *    @Field: 终端信息
	 */

	public Terminal terminal = null;

	/**
	 *    @Field:   票据
	 */

	public Ticket ticket = null;

	/**
	 *    @Field: 登录方式 
	 */

	public byte loginType = (byte) 0;

	/**
	 *    @Field: session key
	 */


	public String sessionKey = "";

	/**
	 *    @Field: 渠道
	 */

	public int channel = 0;

	/**
	 *    @Field: 终端自定义参数
	 */

	public TerminalExtra terminalExtra = null;
	/** Client description copied into every request head. */
	public String qua = "";
	public int clientVersion = 0;
	public String osVersion = "";
	public String resolution = "";
	public String model = "";
	public String brand = "";
	public String language = "";
	public int sdkVersion = 0;
	public String romVersion = "";
}
