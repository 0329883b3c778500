/*
 * Holds a certificate status with four states and notifies weakly held listeners on each accepted
 * transition. The mark methods go through setState, which takes the lock and hands off to a setter
 * that enforces the allowed moves: success and fail can be entered from any other state, timeout
 * only from success, and none only from fail or timeout. reportError notifies listeners of an
 * error code without touching the state.
 */
package com.tencent.huanji.protocol.security;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AppCertificateState {
   public final Object lock = new Object();
   public ReferenceQueue<CertificateListener> referenceQueue = new ReferenceQueue<>();
   public ConcurrentLinkedQueue<WeakReference<CertificateListener>> listeners = new ConcurrentLinkedQueue<>();
   public CertificateState state = CertificateState.STATE_NONE;

   public void addListener(CertificateListener listener) {
      if(listener != null) {
         // drop cleared references, then register the listener unless it is already present
         while(true) {
            Reference<? extends CertificateListener> reference = this.referenceQueue.poll();
            if(reference == null) {
               break;
            }

            this.listeners.remove(reference);
         }

         Iterator<WeakReference<CertificateListener>> iterator = this.listeners.iterator();
         boolean registered = false;
         while(iterator.hasNext()) {
            if(listener == iterator.next().get()) {
               registered = true;
               break;
            }
         }

         if(!registered) {
            WeakReference<CertificateListener> reference = new WeakReference<>(listener);
            this.listeners.add(reference);
         }
      }

   }

   public boolean isSuccess() {
      return this.state == CertificateState.STATE_SUCCESS;
   }

   /**
    * Listener callbacks run inside this lock; a listener that calls setState again on the same
    * thread proceeds, because the monitor is reentrant.
    */
   public void setState(CertificateState newState) {
      synchronized(this.lock) {
         CertificateState previousState = this.state;
         switch(newState) {
         case STATE_NONE:
            this.resetState();
            break;
         case STATE_SUCCESS:
            this.setSuccess();
            break;
         case STATE_FAIL:
            this.setFail();
            break;
         case STATE_TIMEOUT:
            this.setTimeout();
            break;
         default:
            break;
         }
      }

   }

   /**
    * Takes no lock and changes no state; AuthManager.reportCertificateError wraps it in its own
    * synchronized block.
    */
   public void reportError(int errorCode) {
      this.notifyError(errorCode);
   }

   public void resetState() {
      // A success state is left as it is; only fail or timeout go back to none, and no listener is
      // told.
      if(this.state == CertificateState.STATE_FAIL || this.state == CertificateState.STATE_TIMEOUT) {
         CertificateState previousState = this.state;
         this.state = CertificateState.STATE_NONE;
      }

   }

   public void setSuccess() {
      // Repeated successes notify once; another notification needs a move to a different state in
      // between.
      if(this.state != CertificateState.STATE_SUCCESS) {
         CertificateState previousState = this.state;
         this.state = CertificateState.STATE_SUCCESS;
         this.notifySuccess();
      }

   }

   public void setFail() {
      if(this.state != CertificateState.STATE_FAIL) {
         CertificateState previousState = this.state;
         this.state = CertificateState.STATE_FAIL;
         this.notifyFail();
      }

   }

   public void setTimeout() {
      // Only a success can time out: from none or fail, markTimeout does nothing and no listener
      // fires, while from success it moves to timeout and notifies.
      if(this.state == CertificateState.STATE_SUCCESS) {
         CertificateState previousState = this.state;
         this.state = CertificateState.STATE_TIMEOUT;
         this.notifyTimeout();
      }

   }

   public void markSuccess() {
      this.setState(CertificateState.STATE_SUCCESS);
   }

   public void markFail() {
      this.setState(CertificateState.STATE_FAIL);
   }

   public void markTimeout() {
      this.setState(CertificateState.STATE_TIMEOUT);
   }

   public void notifySuccess() {
      for(WeakReference<CertificateListener> reference : this.listeners) {
         CertificateListener listener = reference.get();
         if(listener != null) {
            listener.onCertificateSuccess();
         }
      }

   }

   public void notifyFail() {
      for(WeakReference<CertificateListener> reference : this.listeners) {
         CertificateListener listener = reference.get();
         if(listener != null) {
            listener.onCertificateFail();
         }
      }

   }

   public void notifyTimeout() {
      for(WeakReference<CertificateListener> reference : this.listeners) {
         CertificateListener listener = reference.get();
         if(listener != null) {
            listener.onCertificateTimeout();
         }
      }

   }

   public void notifyError(int errorCode) {
      for(WeakReference<CertificateListener> reference : this.listeners) {
         CertificateListener listener = reference.get();
         if(listener != null) {
            listener.onCertificateError(errorCode);
         }
      }

   }
}
