/*
 * Null-tolerant readers for Intent extras: a null intent or any Throwable during the read gives
 * null, or the caller's default for getIntExtra.
 */
package com.tencent.huanji.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

public  abstract class IntentUtils {
	public static  String getStringExtra(Intent pIntent, String pName) {
		String stringExtra = null;
		try {
			if (pIntent != null) {
				stringExtra = pIntent.getStringExtra(pName);
			}
		} catch (Throwable e) {
		}
		return stringExtra;
	}

	/**
	 * The extras are returned only if reading a key did not throw. A Bundle that fails to unparcel
	 * gives null, and the catch block takes no further action.
	 */
	public static  Bundle getBundleExtras(Intent pIntent) {
		Bundle mIntentBundle = null;
		try {
			if (pIntent != null) {
				Bundle extras = pIntent.getExtras();
				if (extras != null) {
					// reading a key makes the extras unparcel inside this try
					extras.get("TRACER");
				}
				mIntentBundle = extras;
			}
		} catch (Throwable e) {
			if (e instanceof RuntimeException
					&& !TextUtils.isEmpty(e.toString())) {
				if (e.toString().indexOf("ClassNotFound") >= 0) {
				}
			}
		}
		return mIntentBundle;
	}

	public static  Serializable getSerializableExtra(Intent intent, String key) {
		Serializable serializableExtra = null;
		try {
			if (intent != null) {
				serializableExtra = intent.getSerializableExtra(key);
			}
		} catch (Throwable e) {
		}
		return serializableExtra;
	}

	public static int getIntExtra(final Intent intent, final String key,
			final int defaultVule) {
		int res = defaultVule;
		try {
			if (intent != null) {
				res = intent.getIntExtra(key, defaultVule);
			}
		} catch (Throwable e) {
		}
		return res;
	}
}
