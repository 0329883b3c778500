/*
 * Decompresses a gzip stream read from a CompressedInputStream. Unlike a plain GZIPInputStream,
 * its bulk read and its skip loop until the request is met or the data ends. Reads and skips are
 * synchronized on the wrapper.
 */
package com.tencent.yybsdk.apkpatch.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipInputStreamWrapper extends InputStream
{
  GZIPInputStream gzipStream = null;

  public GzipInputStreamWrapper(CompressedInputStream source)
    throws IOException
  {
    this.gzipStream = new GZIPInputStream(source);
  }

  @Override
  public int available()
    throws IOException
  {
    return this.gzipStream.available();
  }

  @Override
  public synchronized int read()
    throws IOException
  {
    return this.gzipStream.read();
  }

  // Keeps reading until the requested length is filled or the stream ends.
  @Override
  public synchronized int read(byte[] buffer, int offset, int length)
    throws IOException
  {
    int total = 0;
    while (total < length)
    {
      int count = this.gzipStream.read(buffer, offset + total, length - total);
      if (count == -1)
        break;
      total += count;
    }
    // Returns -1 only when nothing was read, which includes a request of length 0.
    return total != 0 ? total : -1;
  }

  @Override
  public synchronized long skip(long byteCount)
    throws IOException
  {
    long total = 0L;
    while (0L < byteCount)
    {
      long skipped = this.gzipStream.skip(byteCount);
      // Stops when the inner skip makes no progress and returns the bytes skipped so far.
      if (skipped <= 0L)
        break;
      byteCount -= skipped;
      total += skipped;
    }
    return total;
  }

  @Override
  public void close()
    throws IOException
  {
    this.gzipStream.close();
  }
}
