/*
 * A JCE struct pairing a one-byte connection type at tag 0 with a session id at tag 1; both are
 * written unconditionally and read as required, so decoding fails if either is missing.
 */
package com.tencent.huanji.wifihotspot.wifisocket.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SessionIdentity extends JceStruct implements Cloneable {
   /**
    * Defaults to 0 and is sent even when unset, so the reader cannot tell an unset type from type
    * 0.
    */
   public byte connType = 0;
   public String sessionId = "";

   public boolean equals(Object other) {
      if(!(other instanceof SessionIdentity)) {
         return false;
      } else {
         SessionIdentity identity = (SessionIdentity)other;
         if(JceUtil.equals(this.connType, identity.connType) && JceUtil.equals(this.sessionId, identity.sessionId)) {
            return true;
         }

         return false;
      }
   }

   /**
    * Every instance hashes to 0 after a printed stack trace, which stays consistent with equals.
    */
   public int hashCode() {
      try {
         throw new Exception("Need define key first!");
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
   }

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
      stream.write(this.connType, 0);
      // No null check here, so sessionId must be non-null, unlike the optional strings in the
      // other structs.
      stream.write(this.sessionId, 1);
   }

   public void readFrom(JceInputStream stream) {
      this.connType = stream.read(this.connType, 0, true);
      this.sessionId = stream.readString(1, true);
   }

   public void display(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.display(this.connType, "connType");
      displayer.display(this.sessionId, "sessionId");
   }

   /**
    * The first value gets a trailing separator and the last does not.
    */
   public void displaySimple(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.displaySimple(this.connType, true);
      displayer.displaySimple(this.sessionId, false);
   }
}
