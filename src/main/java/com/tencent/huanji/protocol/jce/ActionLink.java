/*
 * Serializable link made of an optional nested ActionUrl at tag 0 and a title string at tag 1.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActionLink extends JceStruct
{

    public ActionLink()
    {
        url = null;
        title = "";
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Null fields are not written, so the reader sees those tags as absent.
        if(url != null)
            jceoutputstream.write(url, 0);
        if(title != null)
            jceoutputstream.write(title, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The static instance tells the reader which struct type to decode for tag 0.
        url = (ActionUrl)jceinputstream.read(DEFAULT_ACTION_URL, 0, false);
        title = jceinputstream.readString(1, false);
    }

    public ActionUrl url;
    public String title;
    static ActionUrl DEFAULT_ACTION_URL;

    static 
    {
        DEFAULT_ACTION_URL = new ActionUrl();
    }
}
