/*
 * Callbacks through which AuthManager reports authentication outcomes to observers.
 */
package com.tencent.huanji.protocol.security;

public interface AuthObserver {
   void onAuthError(int errorCode);

   void onAuthFailure();

   void onAuthSuccess();
}
