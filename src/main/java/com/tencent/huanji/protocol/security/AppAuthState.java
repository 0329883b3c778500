/*
 * Tracks one authentication cycle (none, authing, success, fail), along with a failure count, the
 * last success and failure times and the latest result codes, and tells weakly held listeners when
 * it enters success or failure. setSuccess and setFailure store the codes first and then go
 * through setState, which takes the lock and hands off to one setter per state. The setters act
 * only on a real change of state, so repeating the same state does not notify again.
 */
package com.tencent.huanji.protocol.security;

import com.tencent.huanji.protocol.environment.Environment2;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AppAuthState {
   public AuthState state = AuthState.STATE_NONE;
   public final Object lock = new Object();
   /**
    * Counts entries into fail since the last entry into success; for example authing, fail,
    * authing, fail gives 2, because entering authing does not reset it.
    */
   public int failCount = 0;
   public ReferenceQueue<AuthStateListener> referenceQueue = new ReferenceQueue<>();
   public ConcurrentLinkedQueue<WeakReference<AuthStateListener>> listeners = new ConcurrentLinkedQueue<>();
   /**
    * Starts at -1 until the first success or failure. With -1, the elapsed time in isSuccessFresh
    * equals the whole epoch time, so any shorter expiry reports the state as not fresh.
    */
   public long lastSuccessTime = -1L;
   public long lastFailTime = -1L;
   public int authRet = -9999;
   public int errorCode = -9999;

   public void addListener(AuthStateListener listener) {
      if(listener != null) {
         // drop cleared references, then register the listener unless it is already present
         while(true) {
            Reference<? extends AuthStateListener> reference = this.referenceQueue.poll();
            if(reference == null) {
               break;
            }

            this.listeners.remove(reference);
         }

         Iterator<WeakReference<AuthStateListener>> iterator = this.listeners.iterator();
         boolean registered = false;
         while(iterator.hasNext()) {
            // Compares by identity, not equals; a cleared reference yields null, so it never
            // matches the non-null listener.
            if(listener == iterator.next().get()) {
               registered = true;
               break;
            }
         }

         if(!registered) {
            WeakReference<AuthStateListener> reference = new WeakReference<>(listener);
            this.listeners.add(reference);
         }
      }

   }

   /**
    * Runs under lock, and the setters call listeners while it is held; Java monitors are
    * reentrant, so a listener that calls setState again on the same thread does not block.
    */
   public void setState(AuthState newState, AuthFailure failure) {
      synchronized(this.lock) {
         switch(newState) {
         case STATE_NONE:
            this.setNone();
            break;
         case STATE_AUTHING:
            this.setAuthing();
            break;
         case STATE_SUCCESS:
            this.setSuccessState();
            break;
         case STATE_FAIL:
            this.setFailState(failure);
            break;
         default:
            break;
         }
      }

   }

   public void setNone() {
      if(this.state != AuthState.STATE_NONE) {
         AuthState previousState = this.state;
         this.state = AuthState.STATE_NONE;
      }

   }

   public void setAuthing() {
      if(this.state != AuthState.STATE_AUTHING) {
         AuthState previousState = this.state;
         this.state = AuthState.STATE_AUTHING;
      }

   }

   /**
    * Refreshes lastSuccessTime on every call, but resets failCount and notifies only when coming
    * from another state.
    */
   public void setSuccessState() {
      if(this.state != AuthState.STATE_SUCCESS) {
         AuthState previousState = this.state;
         this.state = AuthState.STATE_SUCCESS;
         this.failCount = 0;
         this.notifySuccessListeners();
      }

      this.lastSuccessTime = System.currentTimeMillis();
   }

   public void setFailState(AuthFailure failure) {
      if(this.state != AuthState.STATE_FAIL) {
         AuthState previousState = this.state;
         this.state = AuthState.STATE_FAIL;
         ++this.failCount;
         // Stamped before notifying so that listeners calling isFailFresh see this failure's time
         // rather than an older one.
         this.lastFailTime = System.currentTimeMillis();
         this.notifyFailListeners(this.failCount, failure);
      }

      this.lastFailTime = System.currentTimeMillis();
   }

   public boolean isAuthing() {
      return this.state == AuthState.STATE_AUTHING;
   }

   public boolean isSuccessFresh() {
      return System.currentTimeMillis() - this.lastSuccessTime < Environment2.getInstance().getCacheExpireMillis();
   }

   /**
    * True only while in fail, within the timeout window since the last failure, and when the
    * stored error code is -8.
    */
   public boolean isFailFresh() {
      return this.state == AuthState.STATE_FAIL && System.currentTimeMillis() - this.lastFailTime < Environment2.getInstance().getTimeoutMillis() && this.errorCode == -8;
   }

   public void startAuthing() {
      this.setState(AuthState.STATE_AUTHING, null);
   }

   public void setSuccess(int errorCode, int authRet) {
      this.errorCode = errorCode;
      this.authRet = authRet;
      this.setState(AuthState.STATE_SUCCESS, null);
   }

   /**
    * The codes are stored before the state change, so isFailFresh, which runs during notification,
    * sees this failure's error code.
    */
   public void setFailure(int errorCode, int authRet) {
      this.errorCode = errorCode;
      this.authRet = authRet;
      AuthFailure failure = new AuthFailure(this, errorCode, authRet);
      this.setState(AuthState.STATE_FAIL, failure);
   }

   public void notifySuccessListeners() {
      for(WeakReference<AuthStateListener> reference : this.listeners) {
         AuthStateListener listener = reference.get();
         if(listener != null) {
            listener.onAuthStateChanged();
         }
      }

   }

   /**
    * Evaluates isFailFresh once per listener; a null failure means no listener is called, although
    * setFailure always passes one.
    */
   public void notifyFailListeners(int failCount, AuthFailure failure) {
      for(WeakReference<AuthStateListener> reference : this.listeners) {
         AuthStateListener listener = reference.get();
         if(listener != null && failure != null) {
            boolean failFresh = this.isFailFresh();
            listener.onAuthResult(failCount, failFresh, failure.errorCode);
         }
      }

   }
}
