/*
 * A WtloginListener that holds its LoginActivity and overrides none of the base callbacks.
 */
package com.tencent.huanji.activity;

import oicq.wlogin_sdk.request.WtloginListener;

class LoginWtloginListener extends WtloginListener{

	final LoginActivity activity;

	LoginWtloginListener(LoginActivity activity) {
		this.activity = activity;
	}
}
