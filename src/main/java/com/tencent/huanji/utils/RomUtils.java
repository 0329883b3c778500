/*
 * hasSmartBarMethod reports whether Build declares a public hasSmartBar method, giving false on
 * any lookup exception; getRomInfo returns a new fixed two-element array on each call.
 */
package com.tencent.huanji.utils;

import android.os.Build;

import java.lang.reflect.Method;

public class RomUtils {
	public static boolean hasSmartBarMethod() {
		try {
			Method method = Build.class.getMethod("hasSmartBar");
			return method != null;
		} catch (Exception e) {
			return false;
		}
	}

	public static String[] getRomInfo() {
		String[] infos = { "Flyme", "0" };
		return infos;
	}
}
