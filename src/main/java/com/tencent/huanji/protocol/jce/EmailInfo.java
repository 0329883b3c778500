/*
 * Holds one email entry: an address string at tag 0, an int type at tag 1 and a label string at
 * tag 2, all optional. ContactsItem uses a default instance as the element prototype for its tag-4
 * list. The class also provides equality, cloning and display.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class EmailInfo extends JceStruct
    implements Cloneable
{
    public String address = "";
    public int type = 0;
    public String label = "";

    public EmailInfo()
    {
    }

    /**
     * Stores the arguments as given. Null strings are accepted, and writeTo later omits them.
     */
    public EmailInfo(String address, int type, String label)
    {
        this.address = address;
        this.type = type;
        this.label = label;
    }

    /**
     * True only for an EmailInfo whose address, type and label all match under JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        boolean bool = false;
        if (obj instanceof EmailInfo)
        {
            EmailInfo other = (EmailInfo)obj;
            if ((JceUtil.equals(this.address, other.address)) && (JceUtil.equals(this.type, other.type)) && (JceUtil.equals(this.label, other.label)))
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

    /**
     * type is always written. address and label are written only when non-null, so an entry built
     * with null strings encodes as tag 1 alone.
     */
    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.address != null)
            jceOutputStream.write(this.address, 0);
        jceOutputStream.write(this.type, 1);
        if (this.label != null)
            jceOutputStream.write(this.label, 2);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // All three tags are optional. Absent strings become null, while an absent type keeps its
        // current value.
        this.address = jceInputStream.readString(0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        this.label = jceInputStream.readString(2, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
        localJceDisplayer.display(this.address, "address");
        localJceDisplayer.display(this.type, "type");
        localJceDisplayer.display(this.label, "label");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer localJceDisplayer = new JceDisplayer(builder, level);
        localJceDisplayer.displaySimple(this.address, true);
        localJceDisplayer.displaySimple(this.type, true);
        // The compact form separates address and type with the separator and ends with label,
        // passing false so there is no trailing separator.
        localJceDisplayer.displaySimple(this.label, false);
    }
}
