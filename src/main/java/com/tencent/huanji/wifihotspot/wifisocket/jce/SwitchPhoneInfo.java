/*
 * A JCE struct holding a one-byte option type at tag 0 and a list of SwitchItem structs at tag 1,
 * so each item is encoded through SwitchItem's writeTo and decoded through its readFrom. The
 * option type is required on read; the list is optional and is skipped on write when null.
 */
package com.tencent.huanji.wifihotspot.wifisocket.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SwitchPhoneInfo extends JceStruct implements Cloneable {
   public byte optionType;
   public ArrayList<SwitchItem> cacheDataList;

   public SwitchPhoneInfo() {
   }

   /**
    * Stores the given list reference as is, so later changes to that list show up in this object.
    */
   public SwitchPhoneInfo(byte optionType, ArrayList<SwitchItem> cacheDataList) {
      this.optionType = optionType;
      this.cacheDataList = cacheDataList;
   }

   public boolean equals(Object other) {
      if(!(other instanceof SwitchPhoneInfo)) {
         return false;
      } else {
         SwitchPhoneInfo info = (SwitchPhoneInfo)other;
         // Lists are compared through JceUtil, so equality here depends on each SwitchItem's
         // equals.
         if(JceUtil.equals(this.optionType, info.optionType) && JceUtil.equals(this.cacheDataList, info.cacheDataList)) {
            return true;
         }

         return false;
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
    * Uses the superclass clone; on failure the assertion fails when assertions are enabled, and
    * otherwise null is returned.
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
      stream.write(this.optionType, 0);
      if(this.cacheDataList != null) {
         stream.write(this.cacheDataList, 1);
      }

   }

   /**
    * Shared prototype whose single empty SwitchItem makes the stream decode tag 1 as a list of
    * SwitchItem; it is built lazily on the first read and published through the volatile field.
    */
   static volatile ArrayList<SwitchItem> defaultItemList;
   public void readFrom(JceInputStream stream) {
	     this.optionType = stream.read(this.optionType, 0, true);
	      if(defaultItemList == null) {
	          ArrayList<SwitchItem> list = new ArrayList();
	         SwitchItem item = new SwitchItem();
	         list.add(item);
	         defaultItemList = list;
	      }

	      this.cacheDataList = (ArrayList)stream.read((Object)defaultItemList, 1, false);
   }

   public void display(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.display(this.optionType, "optionType");
      displayer.display(this.cacheDataList, "cache_dataList");
   }

   public void displaySimple(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.displaySimple(this.optionType, true);
      displayer.displaySimple(this.cacheDataList, true);
   }
}
