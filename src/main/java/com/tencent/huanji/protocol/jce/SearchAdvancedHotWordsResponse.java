/*
 * Carries a search hot-words reply as a tagged JCE struct. writeTo encodes each field under a
 * fixed tag from 0 to 11, and readFrom decodes it back under the same tag. Tags 0 to 5 are
 * required on read, so a reply missing any of them fails to decode. Tags 6 to 11 are optional. The
 * static lists act only as type templates for decoding the three word lists.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchAdvancedHotWordsResponse extends JceStruct
{
  /**
   * Each default list holds one empty AdvancedHotWord, filled in by the static block, which tells
   * readFrom what element type to decode.
   */
  static ArrayList<AdvancedHotWord> defaultHotWords = new ArrayList();

  static ArrayList<AdvancedHotWord> defaultTopWords = null;
  static ArrayList<AdvancedHotWord> defaultSearchWords;
  public int resultCode = 0;

  public String requestId = "";

  public ArrayList<AdvancedHotWord> hotWords = null;

  public String wordsTitle = "";

  public ArrayList<AdvancedHotWord> topWords = null;

  public ArrayList<AdvancedHotWord> recommendWords = null;

  public long updateTime = 0L;

  public String nextCursor = "";

  public long totalCount = 0L;

  public String extraInfo = "";

  public String reportInfo = "";

  public String sessionId = "";

  static
  {
    AdvancedHotWord hotWord = new AdvancedHotWord();
    defaultHotWords.add(hotWord);
    defaultTopWords = new ArrayList();
    AdvancedHotWord topWord = new AdvancedHotWord();
    defaultTopWords.add(topWord);
    defaultSearchWords = new ArrayList();
    AdvancedHotWord searchWord = new AdvancedHotWord();
    defaultSearchWords.add(searchWord);
  }

  public SearchAdvancedHotWordsResponse()
  {
  }

  /**
   * Tag numbers here must match readFrom and the peer's schema; renumbering a field breaks
   * decoding on either side.
   */
  public void writeTo(JceOutputStream out)
  {
    out.write(this.resultCode, 0);
    out.write(this.requestId, 1);
    out.write(this.hotWords, 2);
    out.write(this.wordsTitle, 3);
    out.write(this.topWords, 4);
    out.write(this.recommendWords, 5);
    out.write(this.updateTime, 6);
    // Only optional string tags are guarded, since an absent optional string can come back from
    // readFrom as null.
    if (this.nextCursor != null)
      out.write(this.nextCursor, 7);
    out.write(this.totalCount, 8);
    if (this.extraInfo != null)
      out.write(this.extraInfo, 9);
    if (this.reportInfo != null)
      out.write(this.reportInfo, 10);
    if (this.sessionId != null)
      out.write(this.sessionId, 11);
  }

  public void readFrom(JceInputStream in)
  {
    this.resultCode = in.read(this.resultCode, 0, true);
    this.requestId = in.readString(1, true);
    this.hotWords = ((ArrayList)in.read(defaultHotWords, 2, true));
    this.wordsTitle = in.readString(3, true);
    this.topWords = ((ArrayList)in.read(defaultTopWords, 4, true));
    this.recommendWords = ((ArrayList)in.read(defaultSearchWords, 5, true));
    // An absent optional numeric tag keeps the current value, which is 0 on a fresh object.
    this.updateTime = in.read(this.updateTime, 6, false);
    this.nextCursor = in.readString(7, false);
    this.totalCount = in.read(this.totalCount, 8, false);
    this.extraInfo = in.readString(9, false);
    this.reportInfo = in.readString(10, false);
    this.sessionId = in.readString(11, false);
  }
}
