/*
 * A JCE struct describing a user for a session: session id, option type, user id, name, server
 * number, an APK transfer type and a nested Terminal struct, at tags 0 to 6. Session id and option
 * type are always written and required on read. The other strings and the Terminal are skipped on
 * write when null and optional on read. apkTransferType is always written but optional on read.
 */
package com.tencent.huanji.wifihotspot.wifisocket.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.huanji.protocol.jce.Terminal;

public final class UserInfo extends JceStruct implements Cloneable {
   public String sessionId = "";
   public byte optionType = 0;
   public String userId = "";
   public String userName = "";
   public String userServerNumber = "";
   public byte apkTransferType = 0;
   /**
    * Starts null, so writeTo omits tag 6 unless a Terminal is assigned; it is decoded through
    * Terminal's own readFrom.
    */
   public Terminal userTerminal;

   public boolean equals(Object other) {
      if(!(other instanceof UserInfo)) {
         return false;
      } else {
         UserInfo info = (UserInfo)other;
         if(JceUtil.equals(this.sessionId, info.sessionId) && JceUtil.equals(this.optionType, info.optionType) && JceUtil.equals(this.userId, info.userId) && JceUtil.equals(this.userName, info.userName) && JceUtil.equals(this.userServerNumber, info.userServerNumber) && JceUtil.equals(this.apkTransferType, info.apkTransferType) && JceUtil.equals(this.userTerminal, info.userTerminal)) {
            return true;
         }

         return false;
      }
   }

   /**
    * Every instance hashes to 0 after a printed stack trace.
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
      // No null check on sessionId, so it must be non-null before serializing; the string fields
      // that follow are guarded.
      stream.write(this.sessionId, 0);
      stream.write(this.optionType, 1);
      if(this.userId != null) {
         stream.write(this.userId, 2);
      }

      if(this.userName != null) {
         stream.write(this.userName, 3);
      }

      if(this.userServerNumber != null) {
         stream.write(this.userServerNumber, 4);
      }

      stream.write(this.apkTransferType, 5);
      if(this.userTerminal != null) {
         stream.write(this.userTerminal, 6);
      }

   }

   /**
    * Prototype Terminal passed to the stream read so that tag 6 is decoded as a Terminal; it is
    * created once when the class loads, not lazily like the prototypes in the other structs.
    */
   static Terminal defaultTerminal = new Terminal();
   public void readFrom(JceInputStream stream) {
	     this.sessionId = stream.readString(0, true);
	      // optionType is required as well, so a message carrying only a session id fails to
	      // decode.
	      this.optionType = stream.read(this.optionType, 1, true);
	      this.userId = stream.readString(2, false);
	      this.userName = stream.readString(3, false);
	      this.userServerNumber = stream.readString(4, false);
	      this.apkTransferType = stream.read(this.apkTransferType, 5, false);

	      this.userTerminal = (Terminal)stream.read(defaultTerminal, 6, false);
   }

   public void display(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.display(this.sessionId, "sessionId");
      displayer.display(this.optionType, "optionType");
      displayer.display(this.userId, "userId");
      displayer.display(this.userName, "userName");
      displayer.display(this.userServerNumber, "userServerNumber");
      displayer.display(this.apkTransferType, "apkTransferType");
      displayer.display(this.userTerminal, "userTerminal");
   }

   /**
    * Only the last value, the Terminal, is printed without a trailing separator.
    */
   public void displaySimple(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.displaySimple(this.sessionId, true);
      displayer.displaySimple(this.optionType, true);
      displayer.displaySimple(this.userId, true);
      displayer.displaySimple(this.userName, true);
      displayer.displaySimple(this.userServerNumber, true);
      displayer.displaySimple(this.apkTransferType, true);
      displayer.displaySimple(this.userTerminal, false);
   }
}
