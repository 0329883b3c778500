/*
 * Five command constants, each pairing an int code with a name, are registered in a static table
 * so convert can map a code or a name back to its constant by a linear scan.
 */
package com.tencent.huanji.wifihotspot.wifisocket.jce;

import java.io.Serializable;

public final class ClientWifiCmd implements Serializable {
   /**
    * Declared before the constants on purpose: static fields initialize in order, and each
    * constructor stores into this array, which would still be null if it came later. Its length
    * must equal the number of constants.
    */
   private static ClientWifiCmd[] values = new ClientWifiCmd[5];
   public static final ClientWifiCmd IDENTITY = new ClientWifiCmd(0, 0, "SessionIdentity");
   public static final ClientWifiCmd CMD_FILE_OPTION = new ClientWifiCmd(1, 1, "FileOption");
   public static final ClientWifiCmd CMD_HEARTBEAT = new ClientWifiCmd(2, 2, "Heartbeat");
   public static final ClientWifiCmd CMD_USER_INFO = new ClientWifiCmd(3, 3, "UserInfo");
   public static final ClientWifiCmd CMD_SWITCH_PHONE = new ClientWifiCmd(4, 4, "SwitchPhoneInfo");
   private String name = new String();
   private int code;

   private ClientWifiCmd(int index, int code, String name) {
      this.name = name;
      this.code = code;
      values[index] = this;
   }

   public static ClientWifiCmd convert(int code) {
      int index = 0;

      while(true) {
         // For an unknown code, e.g. convert(7), all five slots are scanned first; then an
         // AssertionError is thrown if assertions are on, else null is returned.
         if(index >= values.length) {
            assert false;

            return null;
         }

         if(values[index].value() == code) {
            break;
         }

         ++index;
      }

      return values[index];
   }

   public static ClientWifiCmd convert(String name) {
      int index = 0;

      while(true) {
         if(index >= values.length) {
            assert false;

            return null;
         }

         if(values[index].toString().equals(name)) {
            break;
         }

         ++index;
      }

      return values[index];
   }

   public int value() {
      return this.code;
   }

   public String toString() {
      return this.name;
   }
}
