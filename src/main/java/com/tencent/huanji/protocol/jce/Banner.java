/*
 * Jce struct for a banner: id, title, image URL, description, action URL, optional roll nodes,
 * extra text and a byte type, on tags 0 to 7. Tags 0 to 4 are required on read and always written.
 * rollNodes and extra are skipped when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Banner extends JceStruct
{
  static ActionUrl DEFAULT_ACTION_URL;
  /**
   * One-element template list so tag 5 decodes as a list of BannerRollNode.
   */
  static ArrayList<BannerRollNode> DEFAULT_ROLL_NODES;
  public int id = 0;
  public String title = "";
  public String imageUrl = "";
  public String desc = "";
  public ActionUrl actionUrl = null;
  public ArrayList<BannerRollNode> rollNodes = null;
  public String extra = "";
  public byte type = 0;

  static
  {
    DEFAULT_ACTION_URL = new ActionUrl();
    DEFAULT_ROLL_NODES = new ArrayList<>();
    BannerRollNode node = new BannerRollNode();
    DEFAULT_ROLL_NODES.add(node);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.id, 0);
    stream.write(this.title, 1);
    stream.write(this.imageUrl, 2);
    stream.write(this.desc, 3);
    // actionUrl is written without a null test and read as required.
    stream.write(this.actionUrl, 4);
    if (this.rollNodes != null)
      stream.write(this.rollNodes, 5);
    if (this.extra != null)
      stream.write(this.extra, 6);
    stream.write(this.type, 7);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.id = stream.read(this.id, 0, true);
    this.title = stream.readString(1, true);
    this.imageUrl = stream.readString(2, true);
    this.desc = stream.readString(3, true);
    this.actionUrl = ((ActionUrl)stream.read(DEFAULT_ACTION_URL, 4, true));
    this.rollNodes = ((ArrayList)stream.read(DEFAULT_ROLL_NODES, 5, false));
    this.extra = stream.readString(6, false);
    this.type = stream.read(this.type, 7, false);
  }
}
