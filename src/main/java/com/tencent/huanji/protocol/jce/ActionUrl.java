/*
 * Serializable URL string at tag 0 with an int type at tag 1.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActionUrl extends JceStruct
{

    public ActionUrl()
    {
        url = "";
        type = 0;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // url is always written and readFrom requires tag 0, so a peer must send it.
        jceoutputstream.write(url, 0);
        jceoutputstream.write(type, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        url = jceinputstream.readString(0, true);
        // Passing the current type keeps it when tag 1 is absent.
        type = jceinputstream.read(type, 1, false);
    }

    public String url;
    public int type;
}
