package com.tencent.huanji.activity;

import android.os.Bundle;

import com.tencent.huanji.R;

import oicq.wlogin_sdk.request.WtloginHelper;

/**
 * Debug sign-in screen: its button asks the sign-in SDK for the quick-login intent and starts it
 * (request 0x100), or says quick login is unsupported.
 */
public class LoginActivity extends BaseActivity {
    static WtloginHelper loginHelper;
    /** The app's ids at the sign-in service; the sources do not give them. */
    static long appId;
    static long subAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginHelper = new WtloginHelper(getApplicationContext());
        loginHelper.SetListener(new LoginWtloginListener(this));
        findViewById(R.id.login).setOnClickListener(new QuickLoginClickListener(this));
    }
}
