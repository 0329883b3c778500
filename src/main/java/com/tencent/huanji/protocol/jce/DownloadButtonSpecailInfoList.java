/*
 * Wraps a list of DownloadButtonSpecailInfo entries under the single optional JCE tag 0, and a
 * null list is left out on write.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DownloadButtonSpecailInfoList extends JceStruct {
    /**
     * This shared template's one sample element tells the reader the element type of tag 0.
     */
    static ArrayList<DownloadButtonSpecailInfo> cacheInfoList = new ArrayList<>();
    public ArrayList<DownloadButtonSpecailInfo> infoList = null;

    static {
        cacheInfoList.add(new DownloadButtonSpecailInfo());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.infoList != null) {
            jceOutputStream.write(this.infoList, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.infoList = (ArrayList) jceInputStream.read(cacheInfoList, 0, false);
    }
}
