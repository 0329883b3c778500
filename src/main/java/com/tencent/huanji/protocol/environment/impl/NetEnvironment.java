/*
 * Connects the protocol layer to live network state. The constructor subscribes the object to
 * connectivity events, and each connect or network change reconfigures one shared HTTP client that
 * is created lazily under the object's monitor. updateHead folds each response head into Global,
 * NACManager and TicketManager state. getStrategy turns a NACManager resolution into the URL and
 * network description for a command, and recordResult reports the outcome back.
 */
package com.tencent.huanji.protocol.environment.impl;

import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;
import com.tencent.huanji.manager.NetworkManager;
import com.tencent.huanji.manager.NetworkMonitor;
import com.tencent.huanji.module.nac.NACManager;
import com.tencent.huanji.module.nac.NACResult;
import com.tencent.huanji.net.APN;
import com.tencent.huanji.net.NetworkInfo2;
import com.tencent.huanji.net.NetworkUtil;
import com.tencent.huanji.protocol.HttpClientUtils;
import com.tencent.huanji.protocol.environment.EnvironmentBridge;
import com.tencent.huanji.protocol.environment.netinfo.HeadInfo;
import com.tencent.huanji.protocol.environment.netinfo.StatConfig;
import com.tencent.huanji.protocol.jce.IPData;
import com.tencent.huanji.protocol.jce.Net;
import com.tencent.huanji.protocol.jce.RspHead;
import com.tencent.huanji.protocol.jce.StatCSChannelData;
import com.tencent.huanji.st.STDeviceInfo;
import com.tencent.huanji.ticket.TicketManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 网络环境
 *
 */
public class NetEnvironment extends EnvironmentBridge implements
		NetworkMonitor.ConnectivityChangeListener {

	/**
	 * Single client shared by all requests; the synchronized methods below create it once and
	 * afterwards only reconfigure it.
	 */
	public DefaultHttpClient httpClient;

	public NetEnvironment() {
		NetworkManager.getInstance().addConnectivityListener(this);
	}

	@Override
	public void updateHead(RspHead head) {
		if (head == null) {
			return;
		}
		// The server time offset and the extra IP lists are applied only when the head carries an
		// ipList.
		if (head.ipList != null) {
			// serverTime is taken as seconds: serverTime 1000 with a local clock of 999500 ms
			// stores an offset of 1000000 - 999500 = 500 ms. A zero serverTime leaves the offset
			// unchanged.
			if (head.serverTime != 0) {
				// 添加与系统的时间差
				Global.setServerTimeOffset((1000 * head.serverTime)
						- System.currentTimeMillis());
			}
			// 处理其他的NAC
			Map<String, ArrayList<IPData>> moreIpList = head.sload_ip;
			if (moreIpList != null) {
				// Each entry passes its IP list, the head sequence and its key to processIpData; a
				// null map skips this step.
				for (Map.Entry<String, ArrayList<IPData>> entry : moreIpList.entrySet()) {
					if (entry != null)
						NACManager.getInstance().processIpData(
								entry.getValue(), head.sequence,
								entry.getKey());
				}
			}
		}

		// 保存消息提示
		if (!TextUtils.isEmpty(head.message)) {
			Global.setMessage(head.message);
		}

		// 更新Sequence.
		if (head.sequence > 0) {
			Global.setSequence(head.sequence);
		}
		// 更新跟踪ID.
		if (!TextUtils.isEmpty(head.extra)) {
			Global.setTraceId(head.extra);
		}

		if (head.ticket != null) {
			TicketManager.getInstance().setTicket(head.ticket);
		}
	}

	@Override
	public synchronized DefaultHttpClient createHttpClient() {
		// Synchronized so concurrent callers share one client instead of each building their own.
		if (httpClient == null) {
			httpClient = HttpClientUtils.createHttpClient();
		}
		return httpClient;
	}

	@Override
	public void onConnected(APN apn) {
		// Both a new connection and a switch between networks refresh the client, while
		// onDisconnected leaves it as it is.
		resetHttpClient();
	}

	@Override
	public void onDisconnected(APN apn) {
	}

	@Override
	public void onConnectivityChanged(APN oldApn, APN newApn) {
		resetHttpClient();
	}
	
	/**
	 * @description 重置HTTPCLIENT（切换网络）
	 */
	public synchronized void resetHttpClient() {
		// An existing client is reconfigured in place, so callers already holding it see the new
		// proxy and timeouts.
		if (httpClient != null) {
			HttpClientUtils.setProxy(httpClient);
    		HttpClientUtils.setTimeouts(httpClient);
        } else {
			try {
				// createHttpClient also locks this object; Java monitors are reentrant, so the
				// nested call does not block.
				httpClient = createHttpClient();
			} catch (OutOfMemoryError e) {
				System.gc();
				try {
					Thread.sleep(50);
				} catch (Exception e2) {
				}
				httpClient = createHttpClient();
			}
        }
    }

	/**
	 * 
	 * @param cmdId
	 * @return
	 */
	@Override
	public StatConfig getStrategy(int cmdId) {
		// A null resolution yields a null StatConfig, so the caller gets no route for that
		// command.
		NACResult nac = NACManager.getInstance().resolve(1, cmdId);
		if (nac == null) {
			return null;
		}
		NetworkInfo2 info = NetworkUtil.getNetworkInfo();

		Net net = new Net();
		// networkType is the APN's int value narrowed to a byte; flag is 1 on WAP and 0 otherwise.
		net.networkType = (byte) info.apn.getIntValue();
		net.apn = info.extraInfo;
		net.flag = info.isWap ? (byte) 1 : (byte) 0;
		net.host = nac.domain;
		net.port = nac.getDomainPort();

		StatConfig cfg = new StatConfig();

		cfg.url = nac.getUrl();
		cfg.net = net;
		cfg.host = nac.domain;
		cfg.ip = nac.address != null ? nac.address.ip : null;
		
		return cfg;
	}

	@Override
	public void recordResult(boolean success, long time, int cmdId) {
		NACManager.getInstance().reportStatus(1, success, time,
				cmdId);
	}

	/**
	 * @description 获取常用包头信息
	 * @return HeadInfo
	 */
	@Override
	public HeadInfo getStatConfig() {
		HeadInfo head = new HeadInfo();
		
		// platform is 1 on the primary platform and 2 otherwise.
		if (AstApp.getInstance().isPrimaryPlatform()) {
			head.platform = 1;
		} else {
			head.platform = 2;
		}		
		head.guid = Global.getGuid();
		head.uin = Global.getUin();
		head.imei = Global.getImei();
		head.androidId = Global.getAndroidId();
		head.terminal = Global.getTerminal();
		AstApp.getInstance().getSharedPreferences("TicketQ", 0);
		head.ticket =  TicketManager.getInstance().getTicket();
		head.loginType = STDeviceInfo.loginType;
		head.sessionKey = STDeviceInfo.sessionKey;
		head.channel = STDeviceInfo.channel;
		head.terminalExtra =  Global.getTerminalExtra();	
		head.qua = Global.getQua();
		head.clientVersion = Global.getVersionCode();
		head.osVersion = Build.VERSION.RELEASE;
		DisplayMetrics dm = AstApp.getInstance().getResources().getDisplayMetrics();
		// Width comes first: a 1080 by 1920 display gives "1080*1920".
		head.resolution = dm.widthPixels + "*" + dm.heightPixels;
		head.model = Build.MODEL;
		head.brand = Build.BRAND;
		head.language = Locale.getDefault().getLanguage();
		head.sdkVersion = Build.VERSION.SDK_INT;
		head.romVersion = Build.DISPLAY;
		
		return head;
	}

	/**
	 * @description 获取GUID
	 * @return String
	 */
	@Override
	public String getGuid() {
		return Global.getImei();
	}

	/**
	 * @description 更新渠道ID
	 * @param channel 渠道对象StatCSChannelData
	 */
	@Override
	public void updateChannel(StatCSChannelData channel) {

	}

	/**
	 * @description 网络类型: 1为WIFI, 2为NET, 3为WAP, -1为未知.
	 * @return int 网络类型
	 */
	@Override
	public int getNetworkType() {
		// Checks run in the documented order, so a connection that reports both Wi-Fi and WAP
		// counts as 1.
		return NetworkUtil.isWifi() ? 1 : (NetworkUtil
				.isNet() ? 2 : (NetworkUtil.isWap()? 3 : -1));
	}
}
