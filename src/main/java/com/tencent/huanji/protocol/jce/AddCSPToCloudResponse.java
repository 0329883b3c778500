/*
 * Response struct with a result code and two counts, serialized at tags 0 to 2, plus equality,
 * cloning and readable dumps.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddCSPToCloudResponse extends JceStruct
    implements Cloneable
{

    public AddCSPToCloudResponse()
    {
        ret = 0;
        addCount = 0;
        totalCount = 0;
    }

    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(!(obj instanceof AddCSPToCloudResponse))
            return flag;
        AddCSPToCloudResponse addcsptocloudresponse = (AddCSPToCloudResponse)obj;
        // Equal only when ret, addCount and totalCount all match; null or another class gives
        // false.
        if(JceUtil.equals(ret, addcsptocloudresponse.ret) && JceUtil.equals(addCount, addcsptocloudresponse.addCount) && JceUtil.equals(totalCount, addcsptocloudresponse.totalCount))
            flag = true;
        return flag;
    }

    /**
     * Every instance hashes to 0, consistent with equals; each call prints a stack trace.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns null only if super.clone throws and assertions are disabled.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // All three ints are always written; the tag order must stay in step with readFrom.
        jceoutputstream.write(ret, 0);
        jceoutputstream.write(addCount, 1);
        jceoutputstream.write(totalCount, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // ret is required, so decoding fails without tag 0; addCount and totalCount keep their
        // current values when their tags are absent.
        ret = jceinputstream.read(ret, 0, true);
        addCount = jceinputstream.read(addCount, 1, false);
        totalCount = jceinputstream.read(totalCount, 2, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        // Labels are for display only.
        jcedisplayer.display(ret, "ret");
        jcedisplayer.display(addCount, "addCount");
        jcedisplayer.display(totalCount, "totalCount");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(ret, true);
        jcedisplayer.displaySimple(addCount, true);
        jcedisplayer.displaySimple(totalCount, false);
    }

    public int ret;
    public int addCount;
    public int totalCount;
}
