/*
 * Holds an APK's id, a digest string, package name, a FileHeaderInfo per name, channel id, version
 * code and a string map of extras at tags 0 to 6. It offers serialization only, without equality,
 * cloning or dumps.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ApkFileInfoV2 extends JceStruct
{

    public ApkFileInfoV2()
    {
        apkId = 0L;
        manifestMd5 = "";
        packageName = "";
        fileHeaders = null;
        channelId = "";
        versionCode = 0;
        extraInfo = null;
    }

    /**
     * Field defaults are set first and then replaced by the arguments, so every field ends up
     * holding exactly what was passed, nulls included.
     */
    public ApkFileInfoV2(long apkId, String manifestMd5, String packageName, Map<String, FileHeaderInfo> fileHeaders, String channelId, int versionCode, Map<String, String> extraInfo)
    {
        this.apkId = 0L;
        this.manifestMd5 = "";
        this.packageName = "";
        this.fileHeaders = null;
        this.channelId = "";
        this.versionCode = 0;
        this.extraInfo = null;
        this.apkId = apkId;
        this.manifestMd5 = manifestMd5;
        this.packageName = packageName;
        this.fileHeaders = fileHeaders;
        this.channelId = channelId;
        this.versionCode = versionCode;
        this.extraInfo = extraInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // apkId, manifestMd5 and versionCode are always written; the other fields are left out
        // when null.
        jceoutputstream.write(apkId, 0);
        jceoutputstream.write(manifestMd5, 1);
        if(packageName != null)
            jceoutputstream.write(packageName, 2);
        if(fileHeaders != null)
            jceoutputstream.write(fileHeaders, 3);
        if(channelId != null)
            jceoutputstream.write(channelId, 4);
        jceoutputstream.write(versionCode, 5);
        if(extraInfo != null)
            jceoutputstream.write(extraInfo, 6);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Only tags 0 and 1 are required; the rest are optional.
        apkId = jceinputstream.read(apkId, 0, true);
        manifestMd5 = jceinputstream.readString(1, true);
        packageName = jceinputstream.readString(2, false);
        // DEFAULT_FILE_HEADERS makes the reader decode map values as FileHeaderInfo.
        fileHeaders = (Map)jceinputstream.read(DEFAULT_FILE_HEADERS, 3, false);
        channelId = jceinputstream.readString(4, false);
        // versionCode keeps its current value when tag 5 is absent.
        versionCode = jceinputstream.read(versionCode, 5, false);
        extraInfo = (HashMap)jceinputstream.read(DEFAULT_EXTRA_INFO, 6, false);
    }

    public long apkId;
    public String manifestMd5;
    public String packageName;
    public Map<String, FileHeaderInfo> fileHeaders;
    public String channelId;
    public int versionCode;
    public Map<String, String> extraInfo;
    static Map<String, FileHeaderInfo> DEFAULT_FILE_HEADERS;
    static Map<String, String> DEFAULT_EXTRA_INFO;

    static 
    {
        // Each prototype map holds one empty-key entry purely to show its key and value types.
        DEFAULT_FILE_HEADERS = new HashMap<String, FileHeaderInfo>();
        FileHeaderInfo fileheaderinfo = new FileHeaderInfo();
        DEFAULT_FILE_HEADERS.put("", fileheaderinfo);
        DEFAULT_EXTRA_INFO = new HashMap<String, String>();
        DEFAULT_EXTRA_INFO.put("", "");
    }
}
