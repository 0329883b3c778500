/*
 * Builds and parses hotspot names made of a fixed prefix, a four-letter code and the device model.
 * The code is static state shared by all callers and regenerated after a minute. isHotspotName and
 * extractId accept names with or without surrounding quotes, as wifi APIs report SSIDs.
 */
package com.tencent.huanji.wifihotspot.wifi;

import android.os.Build;

import java.util.Random;

public class WifiNameUtil
{
  private static String code;
  private static final char[] letters = { 97, 98, 99, 100, 101, 102, 103, 104, 105, 106 };
  private static long codeTime = 0L;
  private static Random random = new Random();

  public static boolean isHotspotName(String str) {
    boolean isHotspot = false;
    if (str != null) {
      String option = stripQuotes(str);
      if ((option.startsWith("yyb-switchphone-")) || (option.startsWith("yyb-huanji-")))
        isHotspot = true;
    }
    return isHotspot;
  }

  // the code is reused for a minute unless keepCode asks to keep it
  public static String buildName(boolean keepCode)
  {
    // The first call always creates a code. With keepCode true, an existing code is never
    // replaced. nextInt(8999) plus 1000 gives 1000..9998, always inside encodeDigits' range, so
    // the code is always four letters.
    if ((code == null) || ((!keepCode) && (System.currentTimeMillis() - codeTime >= 60000L)))
    {
      code = encodeDigits(1000 + random.nextInt(8999));
      codeTime = System.currentTimeMillis();
    }
    return "yyb-huanji-" + code + "-" + Build.MODEL;
  }

  // maps each digit of a four-digit number to a letter a..j
  public static String encodeDigits(int number)
  {
    String str;
    if ((number >= 1000) && (number <= 9999))
      str = letters[(number / 1000)] + ""+letters[(number % 1000 / 100)] + ""+letters[(number % 100 / 10)] + ""+letters[(number % 10)];
    else
      str = "";
    return str;
  }

  /**
   * Returns an empty string for names that don't match either prefix. For a name shaped like
   * buildName's output, what remains is the model, e.g. "\"yyb-huanji-abcd-Pixel\"" gives "Pixel".
   */
  public static String extractId(String ssid)
  {
    String str = "";
    if (isHotspotName(ssid)) {
      ssid = stripQuotes(ssid);
      if (ssid.startsWith("yyb-switchphone-"))
        str = ssid.substring("yyb-switchphone-".length());
      else
        // skips the four-letter code and the dash after it
        str = ssid.substring("yyb-huanji-".length() + 4 + 1);
    }
    return str;
  }

  /**
   * Null becomes empty. A string wrapped in quotes loses them, and a lone quote or two bare quotes
   * become empty. Anything else is returned unchanged.
   */
  private static String stripQuotes(String str) {
    if (str != null) {
      if ((str.startsWith("\"")) && (str.endsWith("\"")))
      {
        if (str.length() <= 2)
          str = "";
        else
          str = str.substring(1, str.length() - 1);
      }
    }
    else {
      str = "";
    }
    return str;
  }
}
