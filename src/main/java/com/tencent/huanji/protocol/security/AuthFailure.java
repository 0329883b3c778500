/*
 * Carries the error and result codes of one failed authentication, together with the AppAuthState
 * that produced it.
 */
package com.tencent.huanji.protocol.security;

public class AuthFailure {
   final AppAuthState owner;
   int errorCode;
   int authRet;

   public AuthFailure(AppAuthState owner, int errorCode, int authRet) {
      this.owner = owner;
      this.errorCode = errorCode;
      this.authRet = authRet;
   }
}
