/*
 * Holds one optional list of NpcCfg entries at tag 0. writeTo omits the list when it is null, and
 * readFrom does not require the tag.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NpcListCfg extends JceStruct
{
  static ArrayList<NpcCfg> npcCfgListTemplate;
  public ArrayList<NpcCfg> npcCfgs = null;

  static
  {
    npcCfgListTemplate = new ArrayList();
    // The single default element tells the reader to decode tag 0 as a list of NpcCfg structs.
    NpcCfg localNpcCfg = new NpcCfg();
    npcCfgListTemplate.add(localNpcCfg);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.npcCfgs != null)
      jceOutputStream.write(this.npcCfgs, 0);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.npcCfgs = ((ArrayList)jceInputStream.read(npcCfgListTemplate, 0, false));
  }
}
