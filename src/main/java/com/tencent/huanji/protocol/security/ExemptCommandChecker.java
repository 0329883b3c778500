/*
 * Decides whether a batch of commands may skip the authentication hold. A batch counts as exempt
 * when the feature gate taken from Environment2 at construction reports any of its command ids
 * enabled.
 */
package com.tencent.huanji.protocol.security;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.environment.Environment2;
import com.tencent.huanji.protocol.environment.FeatureGate;

import java.util.Iterator;
import java.util.List;

public class ExemptCommandChecker {
   FeatureGate cmdFilter;

   public ExemptCommandChecker() {
      super();
      this.cmdFilter = Environment2.getInstance().getSwitchChecker();
   }

   /**
    * Returns false for a null list, an empty list or a missing gate. Otherwise it stops at the
    * first enabled id, so ids [5, 9] with only 5 enabled return true after one check.
    */
   public boolean isExempt(List<JceStruct> commands) {
      boolean exempt = false;
      if(commands == null) {
         return exempt;
      }

      if(this.cmdFilter == null) {
         return exempt;
      }

      Iterator<JceStruct> iterator = commands.iterator();
      while(iterator.hasNext()) {
         int cmdId = SecurityPackageBuilder.getCmdId(iterator.next());
         if(this.cmdFilter.isFeatureEnabled(cmdId)) {
            exempt = true;
            break;
         }
      }

      return exempt;
   }
}
