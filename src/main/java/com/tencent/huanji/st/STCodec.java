/*
 * Byte and policy helpers for stat upload. STCacheManager uses packBatch to turn a type's stored
 * rows into one item body and isNetworkAllowed to decide whether that type may go out now. The
 * other two helpers prefix an encoded struct with its length and shift the local clock by the
 * configured server time offset.
 */
package com.tencent.huanji.st;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.net.NetworkManager;
import com.tencent.huanji.protocol.PackageBuilder;
import com.tencent.huanji.utils.SystemUtils;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class STCodec
{
  public static final byte[] packBatch(List<byte[]> datas)
  {
    byte[] finalData = null;
    try
    {
      // The first pass sums lengths so the buffer is sized exactly. Each blob is then written as a
      // 4-byte big-endian length followed by its bytes. Example: blobs of 10 and 20 bytes need 30
      // + 2*4 = 38 bytes.
      int len = 0;

      Iterator<byte[]> it = datas.iterator();
      while (it.hasNext()) {
        byte[] data = it.next();
        len += data.length;
      }

      int size = len;
      size += datas.size() * 4;
      ByteBuffer buf = ByteBuffer.allocate(size);
      it = datas.iterator();
      while (it.hasNext()) {
        byte[] data = it.next();
        buf.putInt(data.length);
        buf.put(data);
      }
      finalData = buf.array();
    } catch (Throwable t) {
      // Any error, such as a null list or blob, ends here, and null is returned instead of a
      // partial array.
      t.printStackTrace();
    }
    return finalData;
  }

  public static byte[] encodeWithHeader( JceStruct jce)
  {
    byte[] jceData = PackageBuilder.encodeStruct(jce);
    byte[] headerData = SystemUtils.intToBytes(jceData.length);
    ByteArrayBuffer buffer =  new ByteArrayBuffer(jceData.length + 4);
    buffer.append(headerData, 0, headerData.length);
    buffer.append(jceData, 0, jceData.length);
    return buffer.buffer();
  }

  public static final long currentTimeMillis()
  {
    return System.currentTimeMillis()
            + ConfigManager.getInstance().getServerTimeOffset();
  }

  public static boolean isNetworkAllowed(int allowFlags) {
    boolean allow = true;
    // Bit 1 allows wifi, bit 2 mobile and bit 4 ethernet. Example: flags 3 pass on wifi or mobile
    // but fail on ethernet. When none of the network checks match, the result stays true.
    if (NetworkManager.isWifi()) {
      if ((allowFlags & 0x1) != 1)
        allow = false;
    }
    else if (NetworkManager.isMobile()) {
      if ((allowFlags & 0x2) != 2)
        allow = false;
    }
    else if ((NetworkManager.isEthernet()) && ((allowFlags & 0x4) != 4))
      allow = false;
    return allow;
  }
}
