/*
 * Holds one sent request, its matching response (which may be null) and an error code for that
 * pair.
 */
package com.tencent.huanji.protocol.security;

import com.qq.taf.jce.JceStruct;

public class RequestResponePair {
   public JceStruct request;
   public int errorCode;
   public JceStruct response;
}
