package com.tencent.huanji.protocol.security;

/**
 * Where the device's auth request stands.
 */
public enum AuthState {
   STATE_NONE, STATE_AUTHING, STATE_SUCCESS, STATE_FAIL
}
