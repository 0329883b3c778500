/*
 * Pairs a required int return code at tag 0 with an optional echo string at tag 1. Decoding fails
 * when tag 0 is absent. The class also supports equality, cloning and text display.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class EchoResponse extends JceStruct
    implements Cloneable
{
    public int returnCode = 0;
    public String echoText = "";

    public boolean equals(Object obj)
    {
        boolean bool = false;
        if (obj instanceof EchoResponse)
        {
            EchoResponse other = (EchoResponse)obj;
            if ((JceUtil.equals(this.returnCode, other.returnCode)) && (JceUtil.equals(this.echoText, other.echoText)))
                bool = true;
        }
        return bool;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object copy = null;
        try
        {
            copy = super.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            assert (false);
        }
        return copy;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.returnCode, 0);
        if (this.echoText != null)
            jceOutputStream.write(this.echoText, 1);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // Passing true marks tag 0 as required, so a stream lacking it makes the read fail instead
        // of keeping 0. Tag 1 is optional and becomes null when absent.
        this.returnCode = jceInputStream.read(this.returnCode, 0, true);
        this.echoText = jceInputStream.readString(1, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
        // Uses the labels ret and strEcho rather than the field names.
        localJceDisplayer.display(this.returnCode, "ret");
        localJceDisplayer.display(this.echoText, "strEcho");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
        localJceDisplayer.displaySimple(this.returnCode, true);
        // False on the last field, so no separator follows echoText in the compact dump.
        localJceDisplayer.displaySimple(this.echoText, false);
    }
}
