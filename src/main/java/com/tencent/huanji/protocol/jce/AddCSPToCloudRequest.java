/*
 * Request struct carrying a type number and a list of CSPItem entries, with tag-based
 * serialization, field-by-field equality, cloning and readable dumps.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AddCSPToCloudRequest extends JceStruct
    implements Cloneable
{

    public AddCSPToCloudRequest()
    {
        cspType = 0;
        cspMessages = null;
    }

    /**
     * Compares both fields with JceUtil.equals; null or any other class gives false.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(!(obj instanceof AddCSPToCloudRequest))
            return flag;
        AddCSPToCloudRequest addcsptocloudrequest = (AddCSPToCloudRequest)obj;
        if(JceUtil.equals(cspType, addcsptocloudrequest.cspType) && JceUtil.equals(cspMessages, addcsptocloudrequest.cspMessages))
            flag = true;
        return flag;
    }

    /**
     * Every instance hashes to 0, which stays consistent with equals; each call also prints a
     * stack trace.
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
        // Tags 0 and 1 must match readFrom; a null list is left out rather than written.
        jceoutputstream.write(cspType, 0);
        if(cspMessages != null)
            jceoutputstream.write(cspMessages, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        cspType = jceinputstream.read(cspType, 0, false);
        // Both tags are optional; the static one-item list tells the reader to decode CSPItem
        // elements.
        cspMessages = (ArrayList)jceinputstream.read(DEFAULT_CSP_ITEMS, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(cspType, "cspType");
        // Labels are for display only and do not affect the wire format.
        jcedisplayer.display(cspMessages, "vtCSPMsg");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(cspType, true);
        jcedisplayer.displaySimple(cspMessages, false);
    }

    public int cspType;
    public ArrayList<CSPItem> cspMessages;
    /**
     * Shared prototype used by readFrom, not a default value for cspMessages.
     */
    static ArrayList<CSPItem> DEFAULT_CSP_ITEMS = new ArrayList<CSPItem>();

    static 
    {
        CSPItem cspitem = new CSPItem();
        DEFAULT_CSP_ITEMS.add(cspitem);
    }
}
