/*
 * A news item with a required title on tag 0 and an optional subtitle, summary, type, url, image
 * url and timestamp on tags 1 to 6.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewsInfo extends JceStruct
{
  public String imageUrl = "";
  public int newsType = 0;
  public String subtitle = "";
  public String summary = "";
  public String title = "";
  /**
   * timestamp is an int, not a long, so it is limited to 32-bit values.
   */
  public int timestamp = 0;
  public String url = "";

  public void readFrom(JceInputStream inputStream)
  {
    this.title = inputStream.readString(0, true);
    this.subtitle = inputStream.readString(1, false);
    this.summary = inputStream.readString(2, false);
    this.newsType = inputStream.read(this.newsType, 3, false);
    this.url = inputStream.readString(4, false);
    this.imageUrl = inputStream.readString(5, false);
    this.timestamp = inputStream.read(this.timestamp, 6, false);
  }

  /**
   * title is written without a null check because it is the one required tag, while the optional
   * strings are skipped when null.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.title, 0);
    if (this.subtitle != null)
      outputStream.write(this.subtitle, 1);
    if (this.summary != null)
      outputStream.write(this.summary, 2);
    outputStream.write(this.newsType, 3);
    if (this.url != null)
      outputStream.write(this.url, 4);
    if (this.imageUrl != null)
      outputStream.write(this.imageUrl, 5);
    outputStream.write(this.timestamp, 6);
  }
}
