/*
 * A JCE struct describing one file operation: name, id, option type, size, checksums, type, path,
 * session id, a data range and a delete flag, at tags 0 to 11. writeTo and readFrom must keep the
 * same tag for each field. Because every tag is read as optional, a sender may omit any of them
 * and the reader still decodes. equals compares all twelve fields, and display and displaySimple
 * print them in tag order.
 */
package com.tencent.huanji.wifihotspot.wifisocket.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileOption extends JceStruct implements Cloneable {
   public String fileName = "";
   public String fileId = "";
   public byte optionType = 0;
   public long fileSize = 0L;
   public String fileMd5 = "";
   public String fileType = "";
   public String filePath = "";
   public String sessionId = "";
   public long randDataOffset = 0L;
   public long randDataCount = 0L;
   public String randMd5 = "";
   public byte clientDelFile = 0;

   public boolean equals(Object other) {
      if(!(other instanceof FileOption)) {
         return false;
      } else {
         FileOption option = (FileOption)other;
         if(JceUtil.equals(this.fileName, option.fileName) && JceUtil.equals(this.fileId, option.fileId) && JceUtil.equals(this.optionType, option.optionType) && JceUtil.equals(this.fileSize, option.fileSize) && JceUtil.equals(this.fileMd5, option.fileMd5) && JceUtil.equals(this.fileType, option.fileType) && JceUtil.equals(this.filePath, option.filePath) && JceUtil.equals(this.sessionId, option.sessionId) && JceUtil.equals(this.randDataOffset, option.randDataOffset) && JceUtil.equals(this.randDataCount, option.randDataCount) && JceUtil.equals(this.randMd5, option.randMd5) && JceUtil.equals(this.clientDelFile, option.clientDelFile)) {
            return true;
         }

         return false;
      }
   }

   /**
    * Returns 0 for every instance after printing a stack trace; hash-based collections still agree
    * with equals, but every entry lands in one bucket.
    */
   public int hashCode() {
      try {
         throw new Exception("Need define key first!");
      } catch (Exception e) {
         e.printStackTrace();
         return 0;
      }
   }

   /**
    * Delegates to the superclass clone; if that throws CloneNotSupportedException, the assertion
    * fails when assertions are enabled, and otherwise null is returned.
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
      // Each string field is null-checked before writing, so a null field becomes an absent tag
      // instead of an encoded value.
      if(this.fileName != null) {
         stream.write(this.fileName, 0);
      }

      if(this.fileId != null) {
         stream.write(this.fileId, 1);
      }

      // The primitives at tags 2, 3, 8, 9 and 11 are always written, even when 0, so the reader
      // cannot tell an unset value from a real zero.
      stream.write(this.optionType, 2);
      stream.write(this.fileSize, 3);
      if(this.fileMd5 != null) {
         stream.write(this.fileMd5, 4);
      }

      if(this.fileType != null) {
         stream.write(this.fileType, 5);
      }

      if(this.filePath != null) {
         stream.write(this.filePath, 6);
      }

	  if(this.sessionId != null) {
         stream.write(this.sessionId, 7);
      }

      stream.write(this.randDataOffset, 8);
      stream.write(this.randDataCount, 9);
      if(this.randMd5 != null) {
         stream.write(this.randMd5, 10);
      }

      stream.write(this.clientDelFile, 11);
   }

   public void readFrom(JceInputStream stream) {
      // Every tag is optional here; for a missing primitive tag, the field's current value, passed
      // in as the fallback, is kept.
      this.fileName = stream.readString(0, false);
      this.fileId = stream.readString(1, false);
      this.optionType = stream.read(this.optionType, 2, false);
      this.fileSize = stream.read(this.fileSize, 3, false);
      this.fileMd5 = stream.readString(4, false);
      this.fileType = stream.readString(5, false);
      this.filePath = stream.readString(6, false);
	  this.sessionId = stream.readString(7, false);
      this.randDataOffset = stream.read(this.randDataOffset, 8, false);
      this.randDataCount = stream.read(this.randDataCount, 9, false);
      this.randMd5 = stream.readString(10, false);
      this.clientDelFile = stream.read(this.clientDelFile, 11, false);
   }

   public void display(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.display(this.fileName, "fileName");
      displayer.display(this.fileId, "fileId");
      displayer.display(this.optionType, "optionType");
      displayer.display(this.fileSize, "fileSize");
      displayer.display(this.fileMd5, "fileMd5");
      displayer.display(this.fileType, "fileType");
      displayer.display(this.filePath, "filePath");
      displayer.display(this.sessionId, "sessionId");
      displayer.display(this.randDataOffset, "randDataOffset");
      displayer.display(this.randDataCount, "randDataCount");
      displayer.display(this.randMd5, "randMD5");
      displayer.display(this.clientDelFile, "clientDelFile");
   }

   /**
    * The boolean flag adds a separator after each value except the last; keep false on the final
    * call when adding fields.
    */
   public void displaySimple(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.displaySimple(this.fileName, true);
      displayer.displaySimple(this.fileId, true);
      displayer.displaySimple(this.optionType, true);
      displayer.displaySimple(this.fileSize, true);
      displayer.displaySimple(this.fileMd5, true);
      displayer.displaySimple(this.fileType, true);
      displayer.displaySimple(this.filePath, true);
      displayer.displaySimple(this.sessionId, true);
      displayer.displaySimple(this.randDataOffset, true);
      displayer.displaySimple(this.randDataCount, true);
      displayer.displaySimple(this.randMd5, true);
      displayer.displaySimple(this.clientDelFile, false);
   }
}
