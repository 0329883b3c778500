/*
 * Keeps pending requests in a priority queue ordered by HoldRequestComparator. When run on a
 * thread, it wakes every 15 seconds and removes requests held longer than the environment timeout,
 * then passes the removed items as one list to the callback, if one is set.
 */
package com.tencent.huanji.protocol.security;

import com.tencent.huanji.protocol.environment.Environment2;

import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;

public class SecurityRequestHoldQueue extends PriorityBlockingQueue<RequestItem> implements Runnable {
   public HoldRequestsListener callback;

   public SecurityRequestHoldQueue() {
      super(10, new HoldRequestComparator());
   }

   public void setCallback(HoldRequestsListener callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      while(true) {
         try {
            // An interrupt is only printed and the loop goes on, so interrupting does not stop
            // this thread.
            Thread.sleep(15000L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         this.removeExpired();
      }
   }

   public void removeExpired() {
      ArrayList<RequestItem> expired = new ArrayList<>();
      synchronized(this) {
         for(RequestItem item : this) {
            if(System.currentTimeMillis() - item.startTime > Environment2.getInstance().getTimeoutMillis()) {
               expired.add(item);
            }
         }

         if(expired.size() > 0) {
            this.removeAll(expired);
         }
      }

      // The callback runs outside the synchronized block, so the queue's monitor is not held while
      // it runs.
      if(expired.size() > 0 && this.callback != null) {
         this.callback.onHeldRequests(expired);
      }

   }

   public boolean addRequest(RequestItem request, byte type) {
      return super.add(request);
   }
}
