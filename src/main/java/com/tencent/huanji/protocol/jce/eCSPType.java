/*
 * Defines four fixed constants, each pairing a value from 1 to 4 with a name that toString
 * returns, and stores each instance in a static table at its index.
 */
package com.tencent.huanji.protocol.jce;

import java.io.Serializable;

public final class eCSPType implements Serializable {
   /**
    * Declared before the constants so the array already exists when each constructor stores itself
    * at its index; moving it below them would make those stores fail.
    */
   private static eCSPType[] values = new eCSPType[4];
   public static final eCSPType _CSP_TYPE_SHORT_MESSAGE;
   public static final eCSPType _CSP_TYPE_CALL_LOG = new eCSPType(1, 2, "CSP_TYPE_CALL_LOG");
   public static final eCSPType _CSP_TYPE_CONTACTS;
   public static final eCSPType _CSP_TYPE_APPLIST;
   private String name;
   private int value;

   private eCSPType(int index, int value, String name) {
      this.name = new String();
      this.name = name;
      this.value = value;
      values[index] = this;
   }

   @Override
   public String toString() {
      return this.name;
   }

   static {
      _CSP_TYPE_CONTACTS = new eCSPType(2, 3, "CSP_TYPE_CONTACTS");
      _CSP_TYPE_APPLIST = new eCSPType(3, 4, "CSP_TYPE_APPLIST");
      _CSP_TYPE_SHORT_MESSAGE = new eCSPType(0, 1, "CSP_TYPE_SHORT_MESSAGE");
   }
}
