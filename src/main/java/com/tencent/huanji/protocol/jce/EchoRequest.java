/*
 * Wraps a single optional echo string at tag 0. The class provides equality, cloning and text
 * display, and a missing tag decodes without error.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class EchoRequest extends JceStruct
    implements Cloneable
{
    public String echoText = "";

    /**
     * Returns false for any non-EchoRequest. Otherwise the two echoText values are compared with
     * JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        boolean bool = false;
        if (!(obj instanceof EchoRequest))
            return bool;
        EchoRequest other = (EchoRequest)obj;
        return JceUtil.equals(this.echoText, other.echoText);
    }

    /**
     * Returns 0 on every call after printing a stack trace from a self-thrown exception, so all
     * instances share one hash value.
     */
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
        if (this.echoText != null)
            jceOutputStream.write(this.echoText, 0);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // A stream without tag 0 leaves echoText null rather than "".
        this.echoText = jceInputStream.readString(0, false);
    }

    public void display(StringBuilder builder, int level)
    {
        new JceDisplayer(builder, level).display(this.echoText, "strEcho");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        new JceDisplayer(builder, level).displaySimple(this.echoText, false);
    }
}
