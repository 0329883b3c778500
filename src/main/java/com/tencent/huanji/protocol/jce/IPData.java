/*
 * Holds a list of IP address and port entries together with an IP type and an expiry time, and
 * encodes or decodes them in the JCE tagged stream format on tags 0 to 2.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class IPData extends JceStruct
{
  /**
   * Sample list with a single element, filled once in the static block and handed to read so the
   * decoder knows to build IPDataAddress elements.
   */
  static ArrayList<IPDataAddress> cache_addresses;
  static int cache_ipType = 0;
  public ArrayList<IPDataAddress> addresses = null;
  public long expireTime = 0L;
  public int ipType = 0;

  static
  {
    cache_addresses = new ArrayList();
    IPDataAddress address = new IPDataAddress();
    cache_addresses.add(address);
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.ipType = inputStream.read(this.ipType, 0, true);
    this.addresses = ((ArrayList)inputStream.read(cache_addresses, 1, true));
    this.expireTime = inputStream.read(this.expireTime, 2, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.ipType, 0);
    outputStream.write(this.addresses, 1);
    outputStream.write(this.expireTime, 2);
  }
}
