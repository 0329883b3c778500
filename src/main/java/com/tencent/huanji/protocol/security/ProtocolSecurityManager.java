/*
 * Gates outgoing protocol requests on authentication state and routes their results back to
 * callers. send transmits at once when AuthManager reports certification, and attaches an auth
 * request for exempt command batches. Any other request is parked in holdQueue while AuthManager
 * is asked to authenticate. Sent requests wait in pendingRequests under their id until onResponse
 * removes them, and auth-related failures put a request back into holdQueue within the request
 * timeout. Auth success resends every held item, auth error fails them all, and finishRequest
 * splits off any auth response before calling the caller's listener. In test mode each step is
 * also reported to Environment2 as channel data.
 */
package com.tencent.huanji.protocol.security;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.PackageBuilder;
import com.tencent.huanji.protocol.ProtocolDecoder;
import com.tencent.huanji.protocol.ProtocolManager;
import com.tencent.huanji.protocol.ResponseListener;
import com.tencent.huanji.protocol.environment.Environment2;
import com.tencent.huanji.protocol.jce.AuthRequest;
import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;
import com.tencent.huanji.protocol.jce.RspHead;
import com.tencent.huanji.protocol.jce.StatCSChannelData;
import com.tencent.huanji.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ProtocolSecurityManager implements ResponseListener, AuthObserver, HoldRequestsListener {
   /**
    * Holds requests sent and awaiting onResponse, keyed by request id; a second request with the
    * same id replaces the first entry.
    */
   public ConcurrentHashMap<Integer, RequestItem> pendingRequests;
   public ExemptCommandChecker exemptChecker;
   public SecurityRequestHoldQueue holdQueue;
   /**
    * Created lazily by scheduleHoldTimeout on handlerThread's looper. Both stay null until the
    * first timeout is scheduled.
    */
   public Handler handler;
   public HandlerThread handlerThread;
   public static ProtocolSecurityManager instance;

   /**
    * Registers this as holdQueue's callback and as an AuthManager observer, so auth results and
    * released held items arrive here.
    */
   public ProtocolSecurityManager() {
      this.handlerThread = null;
      this.handler = null;
      this.pendingRequests = new ConcurrentHashMap<>();
      this.exemptChecker = new ExemptCommandChecker();
      this.holdQueue = new SecurityRequestHoldQueue();
      this.holdQueue.setCallback(this);
      AuthManager.getInstance().addObserver(this);
   }

   @Override
   public void onAuthSuccess() {
      // Locks holdQueue so pollAndFinish and onAuthError cannot take the same item. Each held item
      // is resent with sendType 3 and its stored listener and decoder. sendRequest builds a fresh
      // RequestItem, so startTime restarts and retryCount is 0 again.
      synchronized (this.holdQueue) {
         while (this.holdQueue.size() > 0) {
            RequestItem item = this.holdQueue.remove();
            if (item != null) {
               this.sendRequest(item.requestId, item.requestList, item.callback, item.decoder, ((byte)3));
            }
         }
      }
   }

   @Override
   public void onAuthFailure() {
   }

   @Override
   public void onAuthError(int errorCode) {
      // Drains the queue under the same lock, handing the auth error code straight to each
      // caller's listener with no response.
      synchronized (this.holdQueue) {
         while (this.holdQueue.size() > 0) {
            RequestItem item = this.holdQueue.remove();
            if (item != null) {
               this.finishRequest(errorCode, item, null);
            }
         }
      }
   }

   public static synchronized ProtocolSecurityManager getInstance() {
      if (ProtocolSecurityManager.instance == null) {
         ProtocolSecurityManager.instance = new ProtocolSecurityManager();
      }

      return ProtocolSecurityManager.instance;
   }

   /**
    * Returns 1 or -1 from sendRequestItem when the request goes out now, and 0 when it is held. A
    * held item is built without a RequestHolder, so it has empty cmdIds and authRequired false
    * until onAuthSuccess rebuilds it.
    */
   public int send(int requestId, List<JceStruct> requestList, RequestFinishListener listener, ProtocolDecoder decoder) {
      int result = 0;
      if(AuthManager.getInstance().isCertificated()) {
         result = this.sendRequest(requestId, requestList, listener, decoder, ((byte)1));
      }
      else if(this.exemptChecker.isExempt(requestList)) {
         result = this.sendAfterSecurityCheck(requestId, requestList, listener, decoder);
      }
      else {
         RequestItem item = this.buildRequestItem(requestId, requestList, listener, null, decoder);
         this.holdQueue.addRequest(item, ((byte)1));
         // The held request is sent only later, by onAuthSuccess, or failed by onAuthError or a
         // hold timeout.
         AuthManager.getInstance().sendAuthRequest(((byte)2));
      }

      return result;
   }

   public int sendAfterSecurityCheck(int requestId, List<JceStruct> requestList, RequestFinishListener listener, ProtocolDecoder decoder) {
      // The list returned by AuthManager.addAuthRequest replaces the caller's list for packing,
      // for the stored item and for unpacking in finishRequest. sendType 2 marks this path in
      // reports.
      return this.sendRequest(requestId, AuthManager.getInstance().addAuthRequest(requestList), listener, decoder, ((byte)2));
   }

   public int sendRequest(int requestId, List<JceStruct> requestList, RequestFinishListener listener, ProtocolDecoder decoder, byte sendType) {
      RequestHolder holder = SecurityPackageBuilder.buildRequest(requestId, requestList);
      RequestItem item = this.buildRequestItem(requestId, requestList, listener, holder, decoder);
      // The item is registered before the send, so it is already there when onResponse looks it up
      // by id. sendRequestItem removes it again if ProtocolManager reports failure.
      this.pendingRequests.put(Integer.valueOf(requestId), item);
      return this.sendRequestItem(item, holder != null ? holder.request : null, sendType);
   }

   /**
    * authRequired becomes true only when the built request's head has defaultIpMap equal to 1.
    * Items built without a holder keep it false.
    */
   public RequestItem buildRequestItem(int requestId, List<JceStruct> requestList, RequestFinishListener listener, RequestHolder holder, ProtocolDecoder decoder) {
      RequestItem item = new RequestItem();
      item.callback = listener;
      item.requestList = requestList;
      item.decoder = decoder;
      item.requestId = requestId;
      // onResponse measures the retry window from this time.
      item.startTime = System.currentTimeMillis();
      if(holder != null) {
         item.cmdIds = holder.cmdIds;
         Request request = holder.request;
         if(request != null && request.head != null && request.head.defaultIpMap == 1) {
            item.authRequired = true;
         }
      }

      return item;
   }

   /**
    * Returns -1 when the item or request is null or ProtocolManager.send returns -1. Any other
    * send result is turned into 1. This manager is passed as the listener, so replies come back
    * through its ResponseListener methods.
    */
   public int sendRequestItem(RequestItem item, Request request, int sendType) {
      int result = -1;
      if(item != null && request != null) {
         result = ProtocolManager.getInstance().send(item.requestId, request, item.cmdIds, ((ResponseListener)this));
         if(Environment2.getInstance().isTestMode()) {
            this.reportSentRequests(item.requestId, sendType, item.requestList);
         }

         // Only a failed send drops the pending entry; the test-mode report above is written
         // either way.
         if(result == -1) {
            this.pendingRequests.remove(Integer.valueOf(item.requestId));
         }
         else {
            result = 1;
         }
      }

      return result;
   }

   @Override
   public void onHead(RspHead rspHead) {
      if ((rspHead == null)) {
         return;
      }

      // Only a zero result code updates the environment's head data; the auth result is handled for
      // every non-null head.
      if (rspHead.resultCode == 0) {
         Environment2.getInstance().onUpdateRspHead(rspHead);
      }

      AuthManager.getInstance().handleAuthResult(rspHead.retryCount, rspHead.flags);
   }

   @Override
   public void onResponse(int requestId, int retCode, Request request, Response response) {
      // Removing first means a response for an unknown or already removed id is ignored, and a
      // second response for the same id finds nothing.
      RequestItem item = this.pendingRequests.remove(Integer.valueOf(requestId));
      if (item == null) {
         return;
      }

      RspHead head = null;
      if ((response != null)) {
         head = response.head;
      }

      boolean authFailed = false;
      boolean ticketInvalid = head != null && head.retryCount == -5;
      if ((retCode == -1018)) {
         authFailed = true;
      }

      // Either failure signal re-holds a request that carried no auth of its own, but only while
      // its retryCount is below 1 and fewer whole seconds than getRequestTimeout have passed since
      // startTime. For example, 2999 ms elapsed counts as 2 seconds. An exempt batch is re-held
      // only on -1018; with head retryCount -5 alone it falls through to the -1019 check and
      // finishRequest.
      if ((((ticketInvalid) || (authFailed)) && !item.authRequired)) {
         int retryCount = item.retryCount;
         int elapsedSeconds = (int) ((System.currentTimeMillis() - item.startTime) / 1000);
         if (retryCount < 1 && elapsedSeconds < Environment2.getInstance().getRequestTimeout()) {
            if ((this.exemptChecker.isExempt(item.requestList))) {
               if ((authFailed)) {
                  this.holdQueue.addRequest(item, ((byte) 2));
                  if ((Environment2.getInstance().isTestMode())) {
                     // isRehold true records that the request was parked again rather than
                     // finished.
                     this.reportRequestFinish(requestId, item, head, retCode, null, true);
                  }
                  return;
               }
            } else {
               this.holdQueue.addRequest(item, ((byte) 2));
               if ((Environment2.getInstance().isTestMode())) {
                  this.reportRequestFinish(requestId, item, head, retCode, null, true);
               }
               return;
            }
         }
      }

      // On -1019 the request is resent or re-held; it reaches finishRequest below only if the
      // resend fails.
      if ((retCode == -1019) && (item.authRequired == false)) {
         // While AuthManager is still authenticating, the original Request is resent unchanged
         // with sendType 5. Its pending entry is restored first so the new reply can find it.
         if ((AuthManager.getInstance().isAuthing())) {
            this.pendingRequests.put(Integer.valueOf(requestId), item);
            if (this.sendRequestItem(item, request, 5) != -1) {
               return;
            }
            this.pendingRequests.remove(Integer.valueOf(requestId));
         } else {
            // With no auth in progress, the item waits in holdQueue for the next auth result or
            // timeout.
            this.holdQueue.addRequest(item, ((byte) 2));
            return;
         }
      }

      this.finishRequest(retCode, item, response);
   }

   /**
    * An item that carried an auth request is not cancelled at ProtocolManager: it is only
    * unregistered and its listener cleared. Any other id, including one with no pending entry, is
    * cancelled at ProtocolManager.
    */
   public void removeRequest(int requestId) {
      RequestItem item = this.pendingRequests.remove(Integer.valueOf(requestId));
      if(item != null && item.authRequired) {
         item.callback = null;
         if(Environment2.getInstance().isTestMode()) {
            this.reportAuthFlag(item.requestId, item.authRequired);
         }
      }
      else {
         ProtocolManager.getInstance().cancel(requestId);
      }
   }

   public void cancelRequest(int requestId) {
      this.removeRequest(requestId);
   }

   /**
    * The listener is read before unpacking. The caller receives the unpacked list, minus any auth
    * pair taken out below.
    */
   public void finishRequest(int errorCode, RequestItem item, Response response) {
      if (item != null) {
         RequestFinishListener callback = item.callback;
         List<RequestResponePair> multiResponses = SecurityPackageBuilder.unpackResponses(errorCode, item.requestList, response, item.decoder);
         RspHead head = null;
         if (response != null) {
            head = response.head;
         }

         if (Environment2.getInstance().isTestMode()) {
            this.reportRequestFinish(item.requestId, item, head, errorCode, multiResponses, false);
         }

         // For an item whose request carried auth, the first AuthRequest pair is removed from the
         // caller's results. It is handed to AuthManager, with the response head, as its own
         // one-element list. A list of a single pair is left untouched.
         if ((item.authRequired && multiResponses != null && multiResponses.size() > 1)) {
            RequestResponePair authPair = null;
            Iterator<RequestResponePair> iter = multiResponses.iterator();
            while (iter.hasNext()) {
               RequestResponePair requestResponePair = iter.next();
               if ((requestResponePair.request instanceof AuthRequest)) {
                  authPair = requestResponePair;
                  break;
               }
            }
            if ((authPair != null)) {
               multiResponses.remove(authPair);
               List<RequestResponePair> authList = new ArrayList<>(1);
               authList.add(authPair);
               AuthManager.getInstance().onResponseHead(head);
               AuthManager.getInstance().onProtocoRequestFinish(item.requestId, errorCode, authList);
            }
         }

         LogUtil.debug("xjp", "*******************************************************************");

         // A zero error code still becomes -841 when no unpacked pair has errorCode 0. Codes [-3,
         // 0] keep 0, while [-3, -4], an empty list or a null list become -841.
         if (errorCode == 0) {
            boolean responseAllNull = true;
            if (multiResponses != null && multiResponses.size() > 0) {
               LogUtil.debug("xjp", "handleRequestFinish ---> multiResponses.size() = " + multiResponses.size());

               for (int i = 0; i < multiResponses.size(); ++i) {
                  LogUtil.debug("xjp", "handleRequestFinish ---> multiResponses.get(i).errorCode = " + multiResponses.get(i).errorCode);
                  if ((multiResponses.get(i).errorCode == 0)) {
                     responseAllNull = false;
                     break;
                  }
               }
            }

            if (responseAllNull) {
               LogUtil.debug("xjp", "handleRequestFinish ---> responseAllNull is true");
               errorCode = -841;
            }
         }

         LogUtil.debug("xjp", "*******************************************************************");

         // With a null callback the result is dropped after the auth handling above.
         if (callback != null) {
            callback.onProtocoRequestFinish(item.requestId, errorCode, multiResponses);
         }
      }
   }

   @Override
   public void onHeldRequests(List<RequestItem> items) {
      // Each item is finished with -875 and no response; a null or empty list does nothing.
      if(items != null && items.size() > 0) {
         Iterator<RequestItem> iterator = items.iterator();
         while(iterator.hasNext()) {
            this.finishRequest(-875, iterator.next(), null);
         }
      }
   }

   /**
    * The handler thread is started on first use and kept, and getLooper waits for its looper. If
    * no handler could be made, the thread is discarded so a later call tries again, and this call
    * posts nothing.
    */
   public void scheduleHoldTimeout(long delayMillis) {
      if(this.handlerThread == null) {
         this.handlerThread = new HandlerThread("ProtocolSecurityManager");
         this.handlerThread.start();
         Looper looper = this.handlerThread.getLooper();
         if(looper != null) {
            this.handler = new Handler(looper);
         }

         if(this.handler == null) {
            this.handlerThread.stop();
            this.handlerThread = null;
         }
      }

      if(this.handler != null) {
         // Each call posts its own task, so several scheduled timeouts each fail at most one held
         // item.
         this.handler.postDelayed(new HoldTimeoutTask(this), delayMillis);
      }
   }

   /**
    * Takes only the head of holdQueue, under the lock the auth callbacks use, so they cannot also
    * take that item.
    */
   public void pollAndFinish(int errorCode) {
      synchronized(this.holdQueue) {
         RequestItem item = this.holdQueue.poll();
         if(item != null) {
            this.finishRequest(errorCode, item, null);
         }
      }
   }

   /**
    * Writes a channel record with ret 1 for a sent batch. Empty lists and lists that
    * PackageBuilder finds an event report in are skipped. For example, command ids 10 and 12 sent
    * with sendType 1 give channelInfo "cmd:10;12;type: 1".
    */
   public void reportSentRequests(int requestId, int sendType, List<JceStruct> requestList) {
      if(!PackageBuilder.hasEventReport(requestList) && requestList != null && requestList.size() != 0) {
         StatCSChannelData data = new StatCSChannelData();
         data.csType = 2;
         data.csCode = 1;
         data.ret = 1;
         data.flow = requestId;
         StringBuilder builder = new StringBuilder();
         builder.append("cmd:");
         for (JceStruct struct : requestList) {
            builder.append(PackageBuilder.getCmdId(struct)).append(";");
         }

         data.channelInfo = builder.append("type: " + sendType).toString();
         Environment2.getInstance().updateChannel(data);
      }
   }

   /**
    * Writes a ret 2 record; per-pair codes are listed only for a final result, not a re-hold. For
    * example, a re-hold on -1018 with head retryCount -5 gives "errorCode:-1018;isRehold:1;
    * csTicketState:-5;".
    */
   public void reportRequestFinish(int requestId, RequestItem item, RspHead head, int errorCode, List<RequestResponePair> pairs, boolean isRehold) {
      if(item != null && item.requestList != null) {
         if(item.requestList.size() == 0) {
            return;
         }

         StatCSChannelData data = new StatCSChannelData();
         data.csType = 2;
         data.csCode = 1;
         data.ret = 2;
         data.flow = requestId;
         StringBuilder builder = new StringBuilder();
         builder.append("errorCode:").append(errorCode).append(";");
         builder.append("isRehold:").append(isRehold ? 1 : 0).append(";");
         if(!isRehold && (pairs != null) && (pairs.size() > 0)) {
            builder.append("RspErrorCode:");
            for (RequestResponePair pair : pairs) {
               int cmdId = SecurityPackageBuilder.getCmdId(pair.request);
               builder.append("cmdId:").append(cmdId).append(" rsp:").append(pair.errorCode).append(";");
               if(pair.response != null) {
                  try {
                     // The field is looked up by name on the response's runtime class, so any
                     // response type declaring ret is covered.
                     Field retField = pair.response.getClass().getDeclaredField("ret");
                     retField.setAccessible(true);
                     int ret = (Integer) retField.get(pair.response);
                     builder.append(" ret:").append(ret).append(";");
                  }
                  catch(SecurityException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
                     // responses without a readable ret field are reported without it
                  }
               }
            }
         }

         if(head != null) {
            builder.append(" csTicketState:").append(head.retryCount).append(";");
         }

         data.channelInfo = builder.toString();
         Environment2.getInstance().updateChannel(data);
      }
   }

   /**
    * Writes a ret 3 record, alongside sent (1) and finished (2), noting the auth flag of a request
    * dropped through removeRequest.
    */
   public void reportAuthFlag(int requestId, boolean authRequired) {
      StatCSChannelData data = new StatCSChannelData();
      data.csType = 2;
      data.csCode = 1;
      data.ret = 3;
      data.flow = requestId;
      StringBuilder builder = new StringBuilder();
      builder.append("addAuthFlag:").append(authRequired ? 1 : 0).append(";");
      data.channelInfo = builder.toString();
      Environment2.getInstance().updateChannel(data);
   }
}
