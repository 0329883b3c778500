/*
 * Describes a recommendation list with required type and subType bytes, then optional nested
 * struct, recommendation list, top header, total count, context string and tag list on tags 2 to
 * 7. Static sample objects, built once when the class loads, tell the decoder which classes to
 * create for the nested and list fields. writeTo emits each optional object only when it is
 * non-null, so that tag is absent from the stream.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ListRecommend extends JceStruct
{
  /**
   * These samples are used only by read; each list holds one element to fix the element type, and
   * none of them holds decoded data.
   */
  static ListRecommendIIT cache_iit;
  static ArrayList<RecommendIT> cache_recommends;
  static ArrayList<AppTagInfo> cache_tags;
  static ListRecommendTop cache_top = new ListRecommendTop();

  static
  {
    cache_iit = new ListRecommendIIT();
    cache_recommends = new ArrayList();
    RecommendIT recommend = new RecommendIT();
    cache_recommends.add(recommend);
    cache_tags = new ArrayList();
    AppTagInfo tag = new AppTagInfo();
    cache_tags.add(tag);
  }

  public String context = "";
  public ListRecommendIIT iit = null;
  public ArrayList<RecommendIT> recommends = null;
  public byte subType = 0;
  public ArrayList<AppTagInfo> tags = null;
  public ListRecommendTop top = null;
  public int total = 0;
  public byte type = 0;

  public void readFrom(JceInputStream inputStream)
  {
    this.type = inputStream.read(this.type, 0, true);
    this.subType = inputStream.read(this.subType, 1, true);
    this.iit = ((ListRecommendIIT)inputStream.read(cache_iit, 2, false));
    this.recommends = ((ArrayList)inputStream.read(cache_recommends, 3, false));
    this.top = ((ListRecommendTop)inputStream.read(cache_top, 4, false));
    // total keeps its prior value when tag 5 is missing, which is 0 on a new object.
    this.total = inputStream.read(this.total, 5, false);
    this.context = inputStream.readString(6, false);
    this.tags = ((ArrayList)inputStream.read(cache_tags, 7, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.type, 0);
    outputStream.write(this.subType, 1);
    if (this.iit != null)
      outputStream.write(this.iit, 2);
    if (this.recommends != null)
      outputStream.write(this.recommends, 3);
    if (this.top != null)
      outputStream.write(this.top, 4);
    outputStream.write(this.total, 5);
    if (this.context != null)
      outputStream.write(this.context, 6);
    if (this.tags != null)
      outputStream.write(this.tags, 7);
  }
}
