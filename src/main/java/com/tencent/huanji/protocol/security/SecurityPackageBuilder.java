package com.tencent.huanji.protocol.security;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.PackageBuilder;
import com.tencent.huanji.protocol.ProtocolDecoder;
import com.tencent.huanji.protocol.environment.Environment2;
import com.tencent.huanji.protocol.jce.AuthRequest;
import com.tencent.huanji.protocol.jce.MultiCmdRequest;
import com.tencent.huanji.protocol.jce.MultiCmdResponse;
import com.tencent.huanji.protocol.jce.ReqHead;
import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;
import com.tencent.huanji.protocol.jce.SingleCmdRequest;
import com.tencent.huanji.protocol.jce.SingleCmdResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Packs the structs of one call into a Request whose body is a MultiCmdRequest, and unpacks the
 * MultiCmdResponse of its reply into one pair per struct.
 */
public class SecurityPackageBuilder {

   /**
    * Null for a null or empty list. The head carries the first command's id and, when the list
    * holds the AuthRequest, defaultIpMap 1.
    */
   public static RequestHolder buildRequest(int requestId, List<JceStruct> requests) {
      if (requests == null || requests.isEmpty()) {
         return null;
      }
      MultiCmdRequest multi = new MultiCmdRequest();
      multi.requests = new ArrayList<SingleCmdRequest>();
      RequestHolder holder = new RequestHolder();
      holder.cmdIds = new ArrayList<Integer>();
      ReqHead head = new ReqHead();
      for (JceStruct struct : requests) {
         SingleCmdRequest single = new SingleCmdRequest();
         single.cmdId = getCmdId(struct);
         JceStruct body = Environment2.getInstance().isEncryptable(struct) ? Environment2.getInstance().transformStruct(struct) : struct;
         single.data = PackageBuilder.encodeStruct(body);
         multi.requests.add(single);
         holder.cmdIds.add(single.cmdId);
         if (struct instanceof AuthRequest) {
            head.defaultIpMap = 1;
         }
      }
      head.requestId = requestId;
      head.cmdId = holder.cmdIds.get(0);
      Request request = new Request();
      request.head = head;
      request.body = PackageBuilder.encodeStruct(multi);
      holder.request = request;
      return holder;
   }

   /**
    * One pair per request, in order. A failed call or an unreadable body gives every pair the
    * error; a command missing from the reply gets -841, and the per-command result (cnt) becomes
    * the pair's error code.
    */
   public static List<RequestResponePair> unpackResponses(int errorCode, List<JceStruct> requests, Response response, ProtocolDecoder decoder) {
      List<RequestResponePair> pairs = new ArrayList<RequestResponePair>();
      if (requests == null) {
         return pairs;
      }
      List<SingleCmdResponse> singles = null;
      if (errorCode == 0 && response != null && response.body != null) {
         MultiCmdResponse multi = (MultiCmdResponse) PackageBuilder.decodeResponse(new MultiCmdRequest(), response.body, null);
         if (multi != null) {
            singles = multi.responses;
         }
      }
      if (errorCode == 0 && singles == null) {
         errorCode = -861;
      }
      for (int i = 0; i < requests.size(); i++) {
         RequestResponePair pair = new RequestResponePair();
         pair.request = requests.get(i);
         pair.errorCode = errorCode;
         if (errorCode == 0) {
            SingleCmdResponse single = i < singles.size() ? singles.get(i) : null;
            if (single == null || single.cmdId != getCmdId(pair.request)) {
               pair.errorCode = -841;
            } else {
               pair.errorCode = single.cnt;
               pair.response = decoder.decodeResponseBody(pair.request, single.data);
               if (pair.response == null && single.cnt == 0) {
                  pair.errorCode = -840;
               }
            }
         }
         pairs.add(pair);
      }
      return pairs;
   }

   public static int getCmdId(JceStruct request) {
      return Environment2.getInstance().isEncryptable(request) ? Environment2.getInstance().getCmdId(request) : PackageBuilder.getCmdId(request);
   }
}
