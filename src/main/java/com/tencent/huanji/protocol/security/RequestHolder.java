/*
 * Pairs a built Request with its command ids, as returned by SecurityPackageBuilder.buildRequest.
 */
package com.tencent.huanji.protocol.security;

import com.tencent.huanji.protocol.jce.Request;

import java.util.List;

public class RequestHolder {
   List<Integer> cmdIds;
   Request request;
   public RequestHolder() {
      super();
   }
}
