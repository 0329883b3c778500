package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AutoDownloadPolicy extends JceStruct {

    /**
     * Decoding template for tag 2. Its single element only tells the reader that the list holds
     * strings.
     */
    static ArrayList<String> cache_appNames;

    static {
        cache_appNames = new ArrayList<String>();
        cache_appNames.add("");
    }

    public String title = "";

    public String description = "";

    public ArrayList<String> appNames = null;

    public AutoDownloadPolicy() {
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(title, 0);
        jceoutputstream.write(description, 1);
        jceoutputstream.write(appNames, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        title = jceinputstream.readString(0, true);
        description = jceinputstream.readString(1, true);
        // The cache list is passed as a type template, and the decoded list becomes the field
        // value.
        appNames = (ArrayList<String>) jceinputstream.read(cache_appNames, 2, true);
    }
}
