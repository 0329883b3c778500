/*
 * Runnable posted by scheduleHoldTimeout. If authentication is still missing when it runs, it
 * finishes the next held request with error -874; otherwise it does nothing.
 */
package com.tencent.huanji.protocol.security;

class HoldTimeoutTask implements Runnable {
   final ProtocolSecurityManager manager;
   HoldTimeoutTask(ProtocolSecurityManager manager) {
      super();
      this.manager = manager;
   }

   @Override
   public void run() {
      if(!AuthManager.getInstance().isCertificated()) {
         this.manager.pollAndFinish(-874);
      }
   }
}
