/*
 * A JCE-serialized envelope holding a request id, a command id, an optional byte payload and annex
 * details. writeTo and readFrom encode the same five fields at tags 0 to 4, and the display
 * methods print them in that order. Changing a tag number on only one side breaks decoding of data
 * written by the other.
 */
package com.tencent.huanji.wifihotspot.wifisocket.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ClientWifiSocketData extends JceStruct implements Cloneable {
   /**
    * Shared one-byte array passed to the stream read only as a prototype, so that tag 2 is decoded
    * as a byte array; it is created lazily on the first read.
    */
   static byte[] defaultCmdData;
   public int getCmdId() {
      return this.cmdId;
   }

   public int requestId = 0;
   public int cmdId = 0;
   public byte[] cmdData = null;
   public boolean haveAnnex = true;
   public String annexSavePath = "";

   public boolean equals(Object other) {
      if(!(other instanceof ClientWifiSocketData)) {
         return false;
      } else {
         ClientWifiSocketData data = (ClientWifiSocketData)other;
         if(JceUtil.equals(this.requestId, data.requestId) && JceUtil.equals(this.cmdId, data.cmdId) && JceUtil.equals(this.cmdData, data.cmdData) && JceUtil.equals(this.haveAnnex, data.haveAnnex) && JceUtil.equals(this.annexSavePath, data.annexSavePath)) {
            return true;
         }

         return false;
      }
   }

   /**
    * Returns 0 for every instance after printing a stack trace, which stays consistent with equals
    * because equal objects get equal hashes.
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
      stream.write(this.requestId, 0);
      stream.write(this.cmdId, 1);
      // A null payload is left out of the stream entirely rather than encoded, and the reader
      // treats tag 2 as optional.
      if(this.cmdData != null) {
         stream.write(this.cmdData, 2);
      }

      stream.write(this.haveAnnex, 3);
      if(this.annexSavePath != null) {
         stream.write(this.annexSavePath, 4);
      }

   }

   public void readFrom(JceInputStream stream) {
      // Tags 0 and 1 are read as required, so input missing either one fails to decode; tags 2 to
      // 4 are optional, and a missing primitive keeps the current field value passed in as the
      // fallback.
      this.requestId = stream.read(this.requestId, 0, true);
      this.cmdId = stream.read(this.cmdId, 1, true);
      if(defaultCmdData == null) {
         defaultCmdData = new byte[1];
         defaultCmdData[0] = 0;
      }

      this.cmdData = stream.read(defaultCmdData, 2, false);
      this.haveAnnex = stream.read(this.haveAnnex, 3, false);
      this.annexSavePath = stream.readString(4, false);
   }

   public void display(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.display(this.requestId, "requestId");
      displayer.display(this.cmdId, "cmdId");
      displayer.display(this.cmdData, "cmdData");
      displayer.display(this.haveAnnex, "haveAnnex");
      displayer.display(this.annexSavePath, "annexSavePath");
   }

   public void displaySimple(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.displaySimple(this.requestId, true);
      displayer.displaySimple(this.cmdId, true);
      displayer.displaySimple(this.cmdData, true);
      displayer.displaySimple(this.haveAnnex, true);
      displayer.displaySimple(this.annexSavePath, false);
   }
}
