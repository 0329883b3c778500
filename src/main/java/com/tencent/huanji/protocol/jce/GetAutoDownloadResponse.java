/*
 * Carries an auto-download reply under JCE tags 0 to 6: a return code, an AutoDownloadUserInfo and
 * up to five lists of AutoDownloadInfo. Tags 0 to 2 are required on read and written
 * unconditionally. The lists at tags 3 to 6 are optional and omitted on write when null. All five
 * lists share one element type, yet each tag is read with its own template, set up in the static
 * block.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAutoDownloadResponse extends JceStruct {
    /**
     * This struct template for tag 1 tells the reader which type to decode and is shared by every
     * instance.
     */
    static AutoDownloadUserInfo cacheUserInfo = new AutoDownloadUserInfo();
    /**
     * Each list template must keep its single sample element, since the reader takes the element
     * type from it.
     */
    static ArrayList<AutoDownloadInfo> cacheDownloadList = new ArrayList<>();
    static ArrayList<AutoDownloadInfo> cacheUpdateList;
    static ArrayList<AutoDownloadInfo> cacheBackupList;
    static ArrayList<AutoDownloadInfo> cacheWifiList;
    static ArrayList<AutoDownloadInfo> cacheExtraList;
    public int ret = 0;
    public AutoDownloadUserInfo userInfo = null;
    public ArrayList<AutoDownloadInfo> downloadList = null;
    public ArrayList<AutoDownloadInfo> updateList = null;
    public ArrayList<AutoDownloadInfo> backupList = null;
    public ArrayList<AutoDownloadInfo> wifiList = null;
    public ArrayList<AutoDownloadInfo> extraList = null;

    static {
        cacheDownloadList.add(new AutoDownloadInfo());
        cacheUpdateList = new ArrayList<>();
        cacheUpdateList.add(new AutoDownloadInfo());
        cacheBackupList = new ArrayList<>();
        cacheBackupList.add(new AutoDownloadInfo());
        cacheWifiList = new ArrayList<>();
        cacheWifiList.add(new AutoDownloadInfo());
        cacheExtraList = new ArrayList<>();
        cacheExtraList.add(new AutoDownloadInfo());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
        // userInfo and downloadList start null but are written without a null check, matching the
        // required reads of tags 1 and 2.
        jceOutputStream.write(this.userInfo, 1);
        jceOutputStream.write(this.downloadList, 2);
        if (this.updateList != null) {
            jceOutputStream.write(this.updateList, 3);
        }
        if (this.backupList != null) {
            jceOutputStream.write(this.backupList, 4);
        }
        if (this.wifiList != null) {
            jceOutputStream.write(this.wifiList, 5);
        }
        if (this.extraList != null) {
            jceOutputStream.write(this.extraList, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ret = jceInputStream.read(this.ret, 0, true);
        this.userInfo = (AutoDownloadUserInfo) jceInputStream.read(cacheUserInfo, 1, true);
        this.downloadList = (ArrayList) jceInputStream.read(cacheDownloadList, 2, true);
        this.updateList = (ArrayList) jceInputStream.read(cacheUpdateList, 3, false);
        this.backupList = (ArrayList) jceInputStream.read(cacheBackupList, 4, false);
        this.wifiList = (ArrayList) jceInputStream.read(cacheWifiList, 5, false);
        this.extraList = (ArrayList) jceInputStream.read(cacheExtraList, 6, false);
    }
}
