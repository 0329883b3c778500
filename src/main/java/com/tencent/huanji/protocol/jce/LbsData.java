/*
 * Bundles a location with lists of cell and Wi-Fi entries for JCE transfer, and all three tags are
 * required. readFrom builds its sample objects lazily on its first call and then reuses them for
 * every instance.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LbsData extends JceStruct
{
  /**
   * These static samples are shared by all instances; each list holds one element only, so the
   * decoder knows which type to create, and none of them is decoded data.
   */
  static volatile ArrayList<LbsCell> cache_cells;
  static LbsLocation cache_location;
  static volatile ArrayList<LbsWifiMac> cache_wifiMacs;
  public ArrayList<LbsCell> cells = null;
  public LbsLocation location = null;
  public ArrayList<LbsWifiMac> wifiMacs = null;

  public void readFrom(JceInputStream inputStream)
  {
    if (cache_location == null)
      cache_location = new LbsLocation();
    this.location = ((LbsLocation)inputStream.read(cache_location, 0, true));
    if (cache_cells == null)
    {
      ArrayList<LbsCell> list = new ArrayList();
      LbsCell cell = new LbsCell();
      list.add(cell);
      cache_cells = list;
    }
    this.cells = ((ArrayList)inputStream.read(cache_cells, 1, true));
    if (cache_wifiMacs == null)
    {
      ArrayList<LbsWifiMac> list = new ArrayList();
      LbsWifiMac wifiMac = new LbsWifiMac();
      list.add(wifiMac);
      cache_wifiMacs = list;
    }
    this.wifiMacs = ((ArrayList)inputStream.read(cache_wifiMacs, 2, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // There are no null checks here because all three fields are required tags and are always
    // written.
    outputStream.write(this.location, 0);
    outputStream.write(this.cells, 1);
    outputStream.write(this.wifiMacs, 2);
  }
}
