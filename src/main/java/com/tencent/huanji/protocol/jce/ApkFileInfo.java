/*
 * Holds an APK's id, several digest strings, package name, per-file CRC values both as a
 * name-to-value map and as a list of ApkFileCRCInfo, version name and code, and a channel id.
 * Fields travel at tags 0 to 9; the class also compares, clones and prints itself.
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

public final class ApkFileInfo extends JceStruct
    implements Cloneable
{

    public ApkFileInfo()
    {
        apkId = 0L;
        manifestMd5 = "";
        packageName = "";
        fileCRC32 = null;
        fileListMd5 = "";
        localVersionName = "";
        localVersionCode = 0;
        apkMd5 = "";
        fileCRCList = null;
        channelId = "";
    }

    /**
     * All ten fields must match through JceUtil.equals; null or another class gives false.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(!(obj instanceof ApkFileInfo))
            return flag;
        ApkFileInfo apkfileinfo = (ApkFileInfo)obj;
        if(JceUtil.equals(apkId, apkfileinfo.apkId) && JceUtil.equals(manifestMd5, apkfileinfo.manifestMd5) && JceUtil.equals(packageName, apkfileinfo.packageName) && JceUtil.equals(fileCRC32, apkfileinfo.fileCRC32) && JceUtil.equals(fileListMd5, apkfileinfo.fileListMd5) && JceUtil.equals(localVersionName, apkfileinfo.localVersionName) && JceUtil.equals(localVersionCode, apkfileinfo.localVersionCode) && JceUtil.equals(apkMd5, apkfileinfo.apkMd5) && JceUtil.equals(fileCRCList, apkfileinfo.fileCRCList) && JceUtil.equals(channelId, apkfileinfo.channelId))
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
        // Tags 0 to 3 and 6 are always written; tags 0 to 3 are also the ones readFrom requires.
        jceoutputstream.write(apkId, 0);
        jceoutputstream.write(manifestMd5, 1);
        jceoutputstream.write(packageName, 2);
        jceoutputstream.write(fileCRC32, 3);
        // The remaining strings and fileCRCList are skipped when null, which the reader sees as
        // absent.
        if(fileListMd5 != null)
            jceoutputstream.write(fileListMd5, 4);
        if(localVersionName != null)
            jceoutputstream.write(localVersionName, 5);
        jceoutputstream.write(localVersionCode, 6);
        if(apkMd5 != null)
            jceoutputstream.write(apkMd5, 7);
        if(fileCRCList != null)
            jceoutputstream.write(fileCRCList, 8);
        if(channelId != null)
            jceoutputstream.write(channelId, 9);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Decoding fails unless tags 0 to 3 are present.
        apkId = jceinputstream.read(apkId, 0, true);
        manifestMd5 = jceinputstream.readString(1, true);
        packageName = jceinputstream.readString(2, true);
        // DEFAULT_FILE_CRC32 tells the reader to decode string keys with long values.
        fileCRC32 = (Map)jceinputstream.read(DEFAULT_FILE_CRC32, 3, true);
        // These optional strings may come back null when absent, even though the constructor set
        // them to empty.
        fileListMd5 = jceinputstream.readString(4, false);
        localVersionName = jceinputstream.readString(5, false);
        // localVersionCode keeps its current value when tag 6 is absent.
        localVersionCode = jceinputstream.read(localVersionCode, 6, false);
        apkMd5 = jceinputstream.readString(7, false);
        // The one-item prototype list makes the reader decode each element as ApkFileCRCInfo.
        fileCRCList = (ArrayList)jceinputstream.read(DEFAULT_FILE_CRC_LIST, 8, false);
        channelId = jceinputstream.readString(9, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        // Labels match the field names and affect display only.
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(apkId, "apkId");
        jcedisplayer.display(manifestMd5, "manifestMd5");
        jcedisplayer.display(packageName, "packageName");
        jcedisplayer.display(fileCRC32, "fileCRC32");
        jcedisplayer.display(fileListMd5, "fileListMd5");
        jcedisplayer.display(localVersionName, "localVersionName");
        jcedisplayer.display(localVersionCode, "localVersionCode");
        jcedisplayer.display(apkMd5, "apkMd5");
        jcedisplayer.display(fileCRCList, "fileCRCList");
        jcedisplayer.display(channelId, "channelId");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(apkId, true);
        jcedisplayer.displaySimple(manifestMd5, true);
        jcedisplayer.displaySimple(packageName, true);
        jcedisplayer.displaySimple(fileCRC32, true);
        jcedisplayer.displaySimple(fileListMd5, true);
        jcedisplayer.displaySimple(localVersionName, true);
        jcedisplayer.displaySimple(localVersionCode, true);
        jcedisplayer.displaySimple(apkMd5, true);
        jcedisplayer.displaySimple(fileCRCList, true);
        jcedisplayer.displaySimple(channelId, false);
    }

    public long apkId;
    public String manifestMd5;
    public String packageName;
    public Map<String, Long> fileCRC32;
    public String fileListMd5;
    public String localVersionName;
    public int localVersionCode;
    public String apkMd5;
    public ArrayList<ApkFileCRCInfo> fileCRCList;
    public String channelId;
    static Map<String, Long> DEFAULT_FILE_CRC32;
    static ArrayList<ApkFileCRCInfo> DEFAULT_FILE_CRC_LIST;

    static 
    {
        // Each prototype holds one placeholder entry or element, which exists to expose its
        // element types to readFrom.
        DEFAULT_FILE_CRC32 = new HashMap<String, Long>();
        // The empty-string key and the value 0 serve only as type samples.
        Long defaultCrc = Long.valueOf(0L);
        DEFAULT_FILE_CRC32.put("", defaultCrc);
        DEFAULT_FILE_CRC_LIST = new ArrayList<ApkFileCRCInfo>();
        ApkFileCRCInfo apkfilecrcinfo = new ApkFileCRCInfo();
        DEFAULT_FILE_CRC_LIST.add(apkfilecrcinfo);
    }
}
