/*
 * A JCE struct carrying only a session id, encoded at tag 1 with tag 0 unused; writeTo and
 * readFrom must agree on that tag.
 */
package com.tencent.huanji.wifihotspot.wifisocket.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Heartbeat extends JceStruct implements Cloneable {
   public String sessionId = "";

   public boolean equals(Object other) {
      if(!(other instanceof Heartbeat)) {
         return false;
      } else {
         Heartbeat heartbeat = (Heartbeat)other;
         return JceUtil.equals(this.sessionId, heartbeat.sessionId);
      }
   }

   public int hashCode() {
      try {
         throw new Exception("Need define key first!");
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
   }

   /**
    * Delegates to the superclass clone; a CloneNotSupportedException trips the assertion when
    * assertions are enabled, otherwise null is returned.
    */
   public Object clone() {
      Object copy = null;

      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         assert false;
      }

      return copy;
   }

   public void writeTo(JceOutputStream stream) {
      // Written without a null check, so sessionId must be non-null before serializing.
      stream.write(this.sessionId, 1);
   }

   public void readFrom(JceInputStream stream) {
      // Read as required: input lacking tag 1 fails to decode instead of producing a heartbeat
      // with an empty id.
      this.sessionId = stream.readString(1, true);
   }

   public void display(StringBuilder builder, int indent) {
      (new JceDisplayer(builder, indent)).display(this.sessionId, "sessionId");
   }

   public void displaySimple(StringBuilder builder, int indent) {
      (new JceDisplayer(builder, indent)).displaySimple(this.sessionId, false);
   }
}
