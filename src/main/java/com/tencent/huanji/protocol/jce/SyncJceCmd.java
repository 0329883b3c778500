/*
 * Defines a closed set of fourteen command constants, each pairing a numeric code with a display
 * name, plus a lookup by name. Each constructor call stores the new constant in the static
 * __values table at its index, and valueOf scans that table comparing toString results.
 */
package com.tencent.huanji.protocol.jce;

import java.io.Serializable;

public final class SyncJceCmd
  implements Serializable
{
  /**
   * This is declared before the constants so it exists when their constructors store into it. Its
   * length of 14 matches indices 0 to 13, each used exactly once, so valueOf never meets a null
   * slot.
   */
  private static SyncJceCmd[] __values = new SyncJceCmd[14];
  /**
   * For every constant the code equals 9999 plus the index; for example, index 9 gives 10008. The
   * index only fixes the table slot.
   */
  public static final SyncJceCmd addCSPToCloud = new SyncJceCmd(9, 10008, "AddCSPToCloud");
  public static final SyncJceCmd appClassify = new SyncJceCmd(5, 10004, "AppClassify");
  public static final SyncJceCmd appRecomCard = new SyncJceCmd(6, 10005, "AppRecomCard");
  public static final SyncJceCmd echo = new SyncJceCmd(0, 9999, "Echo");
  public static final SyncJceCmd getCSPCount;
  public static final SyncJceCmd getCSPFromCloud = new SyncJceCmd(8, 10007, "GetCSPFromCloud");
  public static final SyncJceCmd getNeedUpDateAppList = new SyncJceCmd(13, 10012, "GetNeedUpDateAppList");
  public static final SyncJceCmd recomClassifyCard = new SyncJceCmd(12, 10011, "RecomClassifyCard");
  public static final SyncJceCmd syncCheckData = new SyncJceCmd(1, 10000, "SyncCheckData");
  public static final SyncJceCmd syncCheckMappingTable = new SyncJceCmd(2, 10001, "SyncCheckMappingTable");
  public static final SyncJceCmd syncCommitData = new SyncJceCmd(3, 10002, "SyncCommitData");
  public static final SyncJceCmd syncGetAppDetail = new SyncJceCmd(10, 10009, "SyncGetAppDetail");
  public static final SyncJceCmd syncGetRecyclingPoInfo = new SyncJceCmd(11, 10010, "SyncGetRecyclingPoInfo");
  public static final SyncJceCmd syncGetUpdateData = new SyncJceCmd(4, 10003, "SyncGetUpdateData");
  private int _code;
  private String _name = new String();

  static
  {
    // This still runs during class initialisation, after the field initialisers above, so slot 7
    // is filled before any outside call to valueOf.
    getCSPCount = new SyncJceCmd(7, 10006, "GetCSPCount");
  }

  // Each instance registers itself in the lookup table at its index.
  private SyncJceCmd(int index, int code, String name)
  {
    this._name = name;
    this._code = code;
    __values[index] = this;
  }

  public static SyncJceCmd valueOf(String name)
  {
    // Does a linear, case-sensitive match on the display name. valueOf("Echo") returns echo at
    // slot 0, while "echo" matches nothing and reaches the else branch, which throws
    // AssertionError with assertions enabled and returns null otherwise.
    for (int i = 0; ; i++)
    {
      if (i < __values.length)
      {
        if (__values[i].toString().equals(name))
          return __values[i];
      }
      else
      {
        assert false;
        return null;
      }
    }
  }

  public int getCode()
  {
    return this._code;
  }

  /** Same as valueOf: null when no command has this name. */
  public static SyncJceCmd convert(String name)
  {
    return valueOf(name);
  }

  /**
   * Gives the same result as getCode; for example, syncGetRecyclingPoInfo.value() is 10010.
   */
  public int value()
  {
    return this._code;
  }

  public String toString()
  {
    return this._name;
  }
}
