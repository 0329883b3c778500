package com.tencent.huanji.protocol.security;

/**
 * Whether the server accepts this device's ticket.
 */
public enum CertificateState {
   STATE_NONE, STATE_SUCCESS, STATE_FAIL, STATE_TIMEOUT
}
