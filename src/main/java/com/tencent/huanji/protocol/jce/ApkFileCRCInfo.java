/*
 * Serializable pair of a file name at tag 0 and a CRC value at tag 1, with equality, cloning and
 * readable dumps.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ApkFileCRCInfo extends JceStruct
    implements Cloneable
{

    public ApkFileCRCInfo()
    {
        fileName = "";
        fileCrc = 0L;
    }

    /**
     * Equal when both name and CRC match; null or another class gives false.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(!(obj instanceof ApkFileCRCInfo))
            return flag;
        ApkFileCRCInfo apkfilecrcinfo = (ApkFileCRCInfo)obj;
        if(JceUtil.equals(fileName, apkfilecrcinfo.fileName) && JceUtil.equals(fileCrc, apkfilecrcinfo.fileCrc))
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
        // Both fields are always written, matching readFrom, which requires both tags.
        jceoutputstream.write(fileName, 0);
        jceoutputstream.write(fileCrc, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Decoding fails if either tag is missing, so a peer must always send both.
        fileName = jceinputstream.readString(0, true);
        fileCrc = jceinputstream.read(fileCrc, 1, true);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        // Labels affect display only.
        jcedisplayer.display(fileName, "fileName");
        jcedisplayer.display(fileCrc, "fileCrc");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(fileName, true);
        jcedisplayer.displaySimple(fileCrc, false);
    }

    public String fileName;
    public long fileCrc;
}
