/*
 * Small static helpers: a sequence counter, big-endian int and byte conversion, and lenient number
 * and dotted-version parsing that falls back to 0 or a default. Others probe for multi-touch by
 * reflection, launch another app by package name, and re-enable this app's disabled receivers. The
 * sequence counter and the AstApp flags set by the receiver pass are the only state they touch.
 */
package com.tencent.huanji.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.Global;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SystemUtils {
	protected static int sNextSequence = 0;
	public static int sCacheSlotB = -1;
	public static int sCacheSlotC = -1;
	public static int sCacheSlotD = -1;
	public static int sCacheSlotE = -1;
	public static int sCacheSlotF = -1;

	/**
	 * Synchronized so concurrent callers each get a distinct value; counting starts at 0.
	 */
	public static synchronized int nextSequence() {
		int sequence;
		sequence = sNextSequence;
		sNextSequence = sequence + 1;
		return sequence;
	}

	public static byte[] intToBytes(int value) {
		byte[] bytes = new byte[4];
		for (int index = 0; index < bytes.length; index++) {
			// Most significant byte first: 0x01020304 gives {1, 2, 3, 4}.
			bytes[index] = (byte) (value >>> (24 - index * 8));
		}
		return bytes;
	}

	public static int bytesToInt(byte[] bytes, int offset) {
		int value = 0;
		for (int index = offset; index < offset + 4; index++) {
			// The mask stops negative bytes from sign-extending; bytes[offset] through
			// bytes[offset+3] are read, so a shorter array throws.
			value = (value << 8) | (bytes[index] & 255);
		}
		return value;
	}

	// 解析"a.b.c.d"格式的字符串，第一段为最低字节；解析失败返回0
	public static int versionToInt(String version) {
		int result = 0;
		if (version != null) {
			try {
				long[] parts = new long[4];
				// Fewer than three dots makes a substring or parse call throw, e.g. "1.2.3" leaves
				// dot3 at -1, and the catch returns 0.
				int dot1 = version.indexOf(".");
				int dot2 = version.indexOf(".", dot1 + 1);
				int dot3 = version.indexOf(".", dot2 + 1);
				parts[0] = Long.parseLong(version.substring(0, dot1));
				parts[1] = Long.parseLong(version.substring(dot1 + 1, dot2));
				parts[2] = Long.parseLong(version.substring(dot2 + 1, dot3));
				parts[3] = Long.parseLong(version.substring(dot3 + 1));
				long high = (parts[3] << 24) + (parts[2] << 16) + (parts[1] << 8);
				result = (int) (parts[0] + high);
			} catch (Throwable th) {
			}
		}
		return result;
	}

	/**
	 * The API level in an attribute text such as "21"; 0 when it is empty or not a number.
	 */
	public static int parseSdkVersion(String text) {
		try {
			// A null text throws inside the try and also yields 0.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getSdkVersion() {
		int sdk = 0;
		try {
			// Build.VERSION.SDK is a string; a non-numeric value leaves sdk at 0.
			sdk = Integer.valueOf(Build.VERSION.SDK).intValue();
		} catch (NumberFormatException e) {
		}
		return sdk;
	}

	public static boolean hasMultiTouchSupport() {
		boolean hasPointerCount = false;
		boolean hasPointerId = false;
		Method[] methods = MotionEvent.class.getDeclaredMethods();
		for (Method method : methods) {
			if (method.getName().equals("getPointerCount")) {
				hasPointerCount = true;
			}
			if (method.getName().equals("getPointerId")) {
				hasPointerId = true;
			}
		}
		// False only below API level 7 when MotionEvent lacks either pointer method; level 5 with
		// both methods present still gives true.
		if (getSdkVersion() < 7 && (!hasPointerCount || !hasPointerId)) {
			return false;
		}
		return true;
	}

	public static int parseIntOrZero(String text) {
		return parseIntOrDefault(text, 0);
	}

	public static int parseIntOrDefault(String text, int defaultValue) {
		try {
			// A null or non-numeric text returns defaultValue after printing the stack trace.
			return Integer.parseInt(text);
		} catch (Exception e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	public static String combineKey(String str, int i) {
		// For example ("abc", 3) gives "abc_  _3".
		return str + "_  _" + Integer.toString(i);
	}

	/**
	 * Launch the application with package name if the application is existing
	 * 
	 * @return true if launch is success,otherwise return false
	 */
	public static boolean launchApp(String packageName, Bundle extraData) {
		try {
			Intent launcher = AstApp.getAppContext().getPackageManager()
					.getLaunchIntentForPackage(packageName);
			// Without a launch intent, an installed package still gets an intent whose action is
			// its package name; an uninstalled one makes getPackageInfo throw, which ends in
			// false.
			if (launcher == null) {
				PackageInfo pi = AstApp.getAppContext().getPackageManager().getPackageInfo(packageName, 1);
				if (pi != null) {
					launcher = new Intent(packageName);
				}
			}
			if (launcher != null) {
				if (extraData != null)
					launcher.putExtras(extraData);
				// NEW_TASK is needed because the activity is started from the application context
				// rather than from an activity.
				launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AstApp.getAppContext().startActivity(launcher);
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}


	/**
	 * 主动恢复静止的receiver
	 */
	public static void enableDisabledReceivers(String opType) {
		PackageManager pm = AstApp.getAppContext().getPackageManager();
		String[] receiverNames = { "com.tencent.assistant.module.timer.ScheduleJobReceiver",
				"MainReceiver", "APKReceiver", "HeartBeatService$HeartBeatTask",
				"com.tencent.assistant.plugin.system.PluginBackToBaoReceiver",
				"com.tencent.assistant.receiver.QubeThemeInstallReceiver",
				"com.tencent.assistant.receiver.SDKRelatedReceiver",
				"com.tencent.assistant.plugin.system.DockReceiver",
				"com.tencent.assistant.receiver.BatteryStatusReceiver",
				"com.tencent.assistant.plugin.system.QReaderReceiver",
				"com.tencent.assistant.module.timer.RecoverAppListReceiver"
				};

		boolean needSubmitTimeOut = false;
		StringBuilder sb = new StringBuilder();
		String packageName = AstApp.getAppContext().getPackageName();
		try {
			for (int index = 0; index < receiverNames.length; index++) {
				ComponentName cn = new ComponentName(packageName, receiverNames[index]);

				int flag = pm.getComponentEnabledSetting(cn);
				// Only components explicitly disabled are switched on, and DONT_KILL_APP keeps
				// this process running while the setting changes.
				if (flag == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
					needSubmitTimeOut = true;
					pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
							PackageManager.DONT_KILL_APP);
					int indexDot = receiverNames[index].lastIndexOf(".");
					indexDot = (indexDot == -1 ? 0 : indexDot + 1);
					// Records the first four characters after the last dot, e.g. "Batt;" for
					// BatteryStatusReceiver, or "Main;" for MainReceiver, which has no dot.
					sb.append(receiverNames[index].substring(indexDot, indexDot + 4)).append(";");
				}
			}
		} catch (Exception e) {
			// Any failure returns before receiverCheckDone is set, so the pass is not marked done.
			return;
		}
		if (needSubmitTimeOut) {
			AstApp.receiversReenabled = true;
			Map map = new HashMap();
			map.put("B1", sb.toString());
			map.put("B2", Global.getClientInfo());
			map.put("B3", Global.getClientId());
			map.put("B4", DeviceUtils2.getDeviceId2());
			map.put("B5", opType);
		}
		AstApp.receiverCheckDone = true;
	}
}
