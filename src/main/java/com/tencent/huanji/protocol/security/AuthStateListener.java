/*
 * Receives fail counts and freshness, and state changes, from AppAuthState.
 */
package com.tencent.huanji.protocol.security;

public interface AuthStateListener {
   void onAuthResult(int failCount, boolean failFresh, int errorCode);

   void onAuthStateChanged();
}
