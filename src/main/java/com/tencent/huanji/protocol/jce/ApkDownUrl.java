/*
 * Download description with a type, a list of URLs, a string-to-string host map and three fields
 * prefixed diff. It serializes at tags 0 to 5, compares field by field, clones and prints itself.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ApkDownUrl extends JceStruct
    implements Cloneable
{

    public ApkDownUrl()
    {
        type = 0;
        urlList = null;
        hostMap = null;
        diffApkMd5 = "";
        diffApkUrl = "";
        diffFileSize = 0L;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this object.
     */
    public ArrayList<String> getUrlList()
    {
        return urlList;
    }

    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(!(obj instanceof ApkDownUrl))
            return flag;
        ApkDownUrl apkdownurl = (ApkDownUrl)obj;
        // All six fields must match through JceUtil.equals; null or another class gives false.
        if(JceUtil.equals(type, apkdownurl.type) && JceUtil.equals(urlList, apkdownurl.urlList) && JceUtil.equals(hostMap, apkdownurl.hostMap) && JceUtil.equals(diffApkMd5, apkdownurl.diffApkMd5) && JceUtil.equals(diffApkUrl, apkdownurl.diffApkUrl) && JceUtil.equals(diffFileSize, apkdownurl.diffFileSize))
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
        // type, urlList and diffFileSize are always written; hostMap, diffApkMd5 and diffApkUrl
        // are skipped when null.
        jceoutputstream.write(type, 0);
        jceoutputstream.write(urlList, 1);
        if(hostMap != null)
            jceoutputstream.write(hostMap, 2);
        if(diffApkMd5 != null)
            jceoutputstream.write(diffApkMd5, 3);
        if(diffApkUrl != null)
            jceoutputstream.write(diffApkUrl, 4);
        jceoutputstream.write(diffFileSize, 5);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tags 0 and 1 are required, so decoding fails when either is missing.
        type = jceinputstream.read(type, 0, true);
        // The prototypes steer element types: DEFAULT_URL_LIST for strings, DEFAULT_HOST_MAP for
        // string keys and values.
        urlList = (ArrayList)jceinputstream.read(DEFAULT_URL_LIST, 1, true);
        hostMap = (Map)jceinputstream.read(DEFAULT_HOST_MAP, 2, false);
        // These optional strings may come back null when their tags are absent, even though the
        // constructor set them to empty.
        diffApkMd5 = jceinputstream.readString(3, false);
        diffApkUrl = jceinputstream.readString(4, false);
        // diffFileSize keeps its current value when tag 5 is absent.
        diffFileSize = jceinputstream.read(diffFileSize, 5, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        // Labels match the field names and affect display only.
        jcedisplayer.display(type, "type");
        jcedisplayer.display(urlList, "urlList");
        jcedisplayer.display(hostMap, "hostMap");
        jcedisplayer.display(diffApkMd5, "diffApkMd5");
        jcedisplayer.display(diffApkUrl, "diffApkUrl");
        jcedisplayer.display(diffFileSize, "diffFileSize");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(type, true);
        jcedisplayer.displaySimple(urlList, true);
        jcedisplayer.displaySimple(hostMap, true);
        jcedisplayer.displaySimple(diffApkMd5, true);
        jcedisplayer.displaySimple(diffApkUrl, true);
        jcedisplayer.displaySimple(diffFileSize, false);
    }

    public byte type;
    public ArrayList<String> urlList;
    public Map<String, String> hostMap;
    public String diffApkMd5;
    public String diffApkUrl;
    public long diffFileSize;
    static ArrayList<String> DEFAULT_URL_LIST = new ArrayList<String>();
    static Map<String, String> DEFAULT_HOST_MAP;

    static 
    {
        // Each prototype holds one empty-string element or entry so that its element types can be
        // seen at run time.
        DEFAULT_URL_LIST.add("");
        DEFAULT_HOST_MAP = new HashMap<String, String>();
        DEFAULT_HOST_MAP.put("", "");
    }
}
