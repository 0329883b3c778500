/*
 * Coordinates app authentication as a lazily created singleton that listens to its own certificate
 * and auth state objects and passes outcomes on to weakly held observers. A certificate failure,
 * timeout or error leads to sendAuthRequest, which sends a single AuthRequest and marks the auth
 * state as authing. The reply arrives in onProtocoRequestFinish, which records success or failure
 * on the auth state. A recorded failure comes back through onAuthResult, which either retries or
 * reports an error to observers, while a certificate success reaches observers as onAuthSuccess.
 */
package com.tencent.huanji.protocol.security;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.JceProtocolDecoder;
import com.tencent.huanji.protocol.environment.Environment2;
import com.tencent.huanji.protocol.jce.AuthRequest;
import com.tencent.huanji.protocol.jce.AuthResponse;
import com.tencent.huanji.protocol.jce.RspHead;
import com.tencent.huanji.protocol.jce.StatCSChannelData;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AuthManager implements AuthStateListener, CertificateListener, RequestFinishListener {
   public static AuthManager instance;
   public ReferenceQueue<AuthObserver> referenceQueue = new ReferenceQueue<>();
   public ConcurrentLinkedQueue<WeakReference<AuthObserver>> observers = new ConcurrentLinkedQueue<>();
   public AppAuthState authState;
   public AppCertificateState certificateState = new AppCertificateState();

   /**
    * Registers itself on both state objects so that their transitions drive the retry and
    * notification logic here.
    */
   public AuthManager() {
      this.certificateState.addListener(this);
      this.authState = new AppAuthState();
      this.authState.addListener(this);
   }

   /**
    * Synchronized so that concurrent first calls create only one manager.
    */
   public static synchronized AuthManager getInstance() {
      if(instance == null) {
         instance = new AuthManager();
      }

      return instance;
   }

   public void addObserver(AuthObserver observer) {
      if(observer != null) {
         // drop cleared references, then register the observer unless it is already present
         while(true) {
            Reference<? extends AuthObserver> reference = this.referenceQueue.poll();
            if(reference == null) {
               break;
            }

            this.observers.remove(reference);
         }

         Iterator<WeakReference<AuthObserver>> iterator = this.observers.iterator();
         boolean registered = false;
         while(iterator.hasNext()) {
            if(observer == iterator.next().get()) {
               registered = true;
               break;
            }
         }

         if(!registered) {
            WeakReference<AuthObserver> reference = new WeakReference<>(observer);
            this.observers.add(reference);
         }
      }

   }

   public void notifySuccess() {
      for(WeakReference<AuthObserver> reference : this.observers) {
         AuthObserver observer = reference.get();
         if(observer != null) {
            observer.onAuthSuccess();
         }
      }

   }

   public void notifyFailure() {
      for(WeakReference<AuthObserver> reference : this.observers) {
         AuthObserver observer = reference.get();
         if(observer != null) {
            observer.onAuthFailure();
         }
      }

   }

   public void notifyError(int errorCode) {
      for(WeakReference<AuthObserver> reference : this.observers) {
         AuthObserver observer = reference.get();
         if(observer != null) {
            observer.onAuthError(errorCode);
         }
      }

   }

   public boolean isCertificated() {
      return this.certificateState.isSuccess();
   }

   public boolean isAuthing() {
      // Locks the AppAuthState object itself, which is a different monitor from its internal lock
      // field; setState takes that lock as well.
      synchronized(this.authState) {
         return this.authState.isAuthing();
      }
   }

   /**
    * Appends an auth request to the caller's batch and marks authing; a null list is returned as
    * it is, with no state change.
    */
   public List<JceStruct> addAuthRequest(List<JceStruct> requests) {
      if(requests != null) {
         AuthRequest request = new AuthRequest();
         request.token = new byte[1];
         requests.add(request);
         synchronized(this.authState) {
            this.markAuthing();
         }
      }

      return requests;
   }

   public void sendAuthRequest(byte reason) {
      synchronized(this.authState) {
         // Returns without sending while a request is in flight or while the certificate is
         // already successful.
         if(!this.authState.isAuthing() && !this.certificateState.isSuccess()) {
            // A recent failure with error code -8 delays the work by scheduling a 100 ms hold
            // timeout instead of sending now.
            if(this.authState.isFailFresh()) {
               ProtocolSecurityManager.getInstance().scheduleHoldTimeout(100L);
            } else if(!this.certificateState.isSuccess() || !this.authState.isSuccessFresh()) {
               List<JceStruct> requests = new ArrayList<>(1);
               AuthRequest request = new AuthRequest();
               request.token = new byte[1];
               requests.add(request);
               int channelId = Environment2.getInstance().getChannelId();
               ProtocolSecurityManager.getInstance().sendRequest(channelId, requests, this, JceProtocolDecoder.getInstance(), (byte)4);
               // Marking authing after the send makes later calls return early until
               // onProtocoRequestFinish records the outcome.
               this.markAuthing();
            }
         }
      }

   }

   /**
    * Maps the result onto the certificate state: -5 times out, 0 succeeds, 1 succeeds and also
    * tells observers of failure, and anything else fails. A positive errorCode is then reported
    * too; for example, result 3 with errorCode 7 marks a failure and then reports 7, which reaches
    * onCertificateError here.
    */
   public void handleAuthResult(int result, int errorCode) {
      switch(result) {
      case -5:
         this.markCertificateTimeout();
         break;
      case 0:
         this.markCertificateSuccess();
         break;
      case 1:
         this.markAllSuccess();
         break;
      default:
         this.markCertificateFail();
      }

      if(errorCode > 0) {
         this.reportCertificateError(errorCode);
      }

   }

   public void markAuthing() {
      synchronized(this.authState) {
         this.authState.startAuthing();
      }

   }

   public void markCertificateSuccess() {
      synchronized(this.certificateState) {
         this.certificateState.markSuccess();
      }

   }

   public void markAllSuccess() {
      this.markCertificateSuccess();
      this.notifyFailure();
   }

   public void markCertificateFail() {
      synchronized(this.certificateState) {
         this.certificateState.markFail();
      }

   }

   public void markCertificateTimeout() {
      synchronized(this.certificateState) {
         this.certificateState.markTimeout();
      }

   }

   public void reportCertificateError(int errorCode) {
      synchronized(this.certificateState) {
         this.certificateState.reportError(errorCode);
      }

   }

   public void onResponseHead(RspHead head) {
   }

   @Override
   public void onProtocoRequestFinish(int seq, int errorCode, List<RequestResponePair> pairs) {
      int authRet = -9999;
      boolean success = false;
      // Only the first pair is read. Success needs transport errorCode 0 and a response whose
      // resultCode is 0. Without a response, authRet stays -9999, so errorCode 2 is stored as a
      // failure with codes 2 and -9999.
      if(errorCode == 0 && pairs != null) {
         RequestResponePair pair = pairs.get(0);
         if(pair.response != null) {
            AuthResponse response = (AuthResponse)pair.response;
            authRet = response.resultCode;
            if(response.resultCode == 0) {
               success = true;
            }
         }
      }

      if(success) {
         synchronized(this.authState) {
            this.authState.setSuccess(errorCode, authRet);
         }
      } else {
         synchronized(this.authState) {
            this.authState.setFailure(errorCode, authRet);
         }
      }

      if(Environment2.getInstance().isTestMode()) {
         this.reportAuthStat(seq, errorCode, authRet);
      }

   }

   @Override
   public void onCertificateFail() {
      // Each certificate failure, timeout or error asks for a new auth request; sendAuthRequest
      // skips the send if one is already pending.
      this.sendAuthRequest((byte)6);
   }

   @Override
   public void onCertificateSuccess() {
      this.notifySuccess();
   }

   @Override
   public void onCertificateTimeout() {
      this.sendAuthRequest((byte)3);
   }

   @Override
   public void onCertificateError(int errorCode) {
      this.sendAuthRequest((byte)5);
   }

   @Override
   public void onAuthResult(int failCount, boolean failFresh, int errorCode) {
      // Retries only while fewer than two failures have been counted and the failure is not fresh.
      // For example, failCount 1 with a non-fresh failure sends again, while failCount 2 reports
      // errorCode to observers. The count resets only on success.
      if(failCount < 2 && !failFresh) {
         this.sendAuthRequest((byte)4);
      } else {
         this.notifyError(errorCode);
      }

   }

   @Override
   public void onAuthStateChanged() {
   }

   public void reportAuthStat(int seq, int errorCode, int authRet) {
      StatCSChannelData data = new StatCSChannelData();
      data.csType = 2;
      data.csCode = 4;
      data.ret = 2;
      data.flow = seq;
      StringBuilder builder = new StringBuilder();
      builder.append("rspErrorCode:").append(errorCode).append(";");
      builder.append("authRet:").append(authRet).append(";");
      // Produces text such as rspErrorCode:0;authRet:-9999; for the channel statistics.
      data.channelInfo = builder.toString();
      Environment2.getInstance().updateChannel(data);
   }
}
