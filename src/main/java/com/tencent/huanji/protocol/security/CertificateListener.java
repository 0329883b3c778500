/*
 * Receives certificate success, failure, timeout and error reports from AppCertificateState.
 */
package com.tencent.huanji.protocol.security;

public interface CertificateListener {
   void onCertificateError(int errorCode);

   void onCertificateFail();

   void onCertificateSuccess();

   void onCertificateTimeout();
}
