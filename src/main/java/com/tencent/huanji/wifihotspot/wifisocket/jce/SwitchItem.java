/*
 * A JCE struct for one switch item: an option type, a count, a total size, an optional string
 * list, an enabled flag, an optional boolean list and an item count at tags 0 to 6. Tags 0, 1, 2
 * and 4 are required on read, while 3, 5 and 6 are optional. writeTo sends every tag except a null
 * list. The static prototype lists tell the stream which element type to decode.
 */
package com.tencent.huanji.wifihotspot.wifisocket.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class  SwitchItem extends JceStruct implements Cloneable {
   public int optionType = 0;
   public int count;
   public long totalSize;
   /**
    * There is no initializer, so a fresh item has null lists, and writeTo then omits tags 3 and 5.
    */
   public ArrayList<String> paramList;
   public boolean enabled;
   public ArrayList<Boolean> flagList;
   /**
    * Separate from count: count sits at tag 1 and has accessors, while itemCount sits at tag 6 and
    * is optional on read.
    */
   public int itemCount;

   public SwitchItem() {
   }

   public void setCount(int count) {
      this.count = count;
   }

   public int getCount() {
      return this.count;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean equals(Object other) {
      if(!(other instanceof SwitchItem)) {
         return false;
      } else {
    	  SwitchItem item = (SwitchItem)other;
         if(JceUtil.equals(this.optionType, item.optionType) && JceUtil.equals(this.count, item.count) && JceUtil.equals(this.totalSize, item.totalSize) && JceUtil.equals(this.paramList, item.paramList) && JceUtil.equals(this.enabled, item.enabled) && JceUtil.equals(this.flagList, item.flagList) && JceUtil.equals(this.itemCount, item.itemCount)) {
            return true;
         }

         return false;
      }
   }

   /**
    * Returns 0 for every item after printing a stack trace.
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
      stream.write(this.optionType, 0);
      stream.write(this.count, 1);
      stream.write(this.totalSize, 2);
      if(this.paramList != null) {
         stream.write(this.paramList, 3);
      }

      stream.write(this.enabled, 4);
      if(this.flagList != null) {
         stream.write(this.flagList, 5);
      }

      stream.write(this.itemCount, 6);
   }

   /**
    * Shared one-element prototypes passed to the stream read, so tag 3 is decoded as a list of
    * strings and tag 5 as a list of booleans. Each is volatile and set after a null check, so two
    * threads racing on the first read may each build one; the result is only an extra, equal list.
    */
   static volatile ArrayList<String> defaultParamList;
   static volatile ArrayList<Boolean> defaultFlagList;
   public void readFrom(JceInputStream stream) {
	     this.optionType = stream.read(this.optionType, 0, true);
	      this.count = stream.read(this.count, 1, true);
	      this.totalSize = stream.read(this.totalSize, 2, true);
	      if(defaultParamList == null) {
	         ArrayList<String> list = new ArrayList();
	         String emptyParam = new String();
	         list.add(emptyParam);
	         defaultParamList = list;
	      }

	      this.paramList = (ArrayList)stream.read((Object)defaultParamList, 3, false);
	      // enabled is required, unlike the lists around it, so input without tag 4 fails even if
	      // tags 3 and 5 are present.
	      this.enabled = stream.read(this.enabled, 4, true);
	      if(defaultFlagList == null) {
	         ArrayList<Boolean> list = new ArrayList();
	         Boolean falseFlag = new Boolean(false);
	         list.add(falseFlag);
	         defaultFlagList = list;
	      }

	      this.flagList = (ArrayList)stream.read((Object)defaultFlagList, 5, false);
	      this.itemCount = stream.read(this.itemCount, 6, false);
   }

   public void display(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.display(this.optionType, "optionType");
      displayer.display(this.count, "count");
      displayer.display(this.totalSize, "totalSize");
      displayer.display(this.paramList, "paramList");
      displayer.display(this.enabled, "enabled");
      displayer.display(this.flagList, "flagList");
      displayer.display(this.itemCount, "itemCount");
   }

   public void displaySimple(StringBuilder builder, int indent) {
      JceDisplayer displayer = new JceDisplayer(builder, indent);
      displayer.displaySimple(this.optionType, true);
      displayer.displaySimple(this.count, true);
      displayer.displaySimple(this.totalSize, true);
      displayer.displaySimple(this.paramList, true);
      displayer.displaySimple(this.enabled, true);
      displayer.displaySimple(this.flagList, true);
      displayer.displaySimple(this.itemCount, true);
   }
}
