/*
 * Request carrying a batch of AppInfoForUpdate entries plus upload metadata, encoded in JCE under
 * tags 0 to 8. appList at tag 0 and uploadType at tag 1 are required on read, and every other tag
 * is optional. writeTo emits tags in the same ascending order that readFrom reads them, and only
 * extra is skipped when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SetBatchAppUploadRequest extends JceStruct {
    /**
     * One-element template filled in the static block; readFrom passes it for tag 0 so the reader
     * can decode each element as AppInfoForUpdate.
     */
    static ArrayList<AppInfoForUpdate> defaultAppList = new ArrayList<>();

    public long requestTime = 0;

    public byte uploadType = 0;

    public int count = 0;

    public int total = 0;

    public ArrayList<AppInfoForUpdate> appList = null;

    public byte operationType = 0;

    public byte extraType = 0;

    public String extra = "";

    public long timestamp = 0;

    static {
        AppInfoForUpdate appInfoForUpdate = new AppInfoForUpdate();
        defaultAppList.add(appInfoForUpdate);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.appList, 0);
        jceOutputStream.write(this.uploadType, 1);
        jceOutputStream.write(this.operationType, 2);
        jceOutputStream.write(this.timestamp, 3);
        jceOutputStream.write(this.extraType, 4);
        if (this.extra != null) {
            jceOutputStream.write(this.extra, 5);
        }
        jceOutputStream.write(this.count, 6);
        jceOutputStream.write(this.total, 7);
        jceOutputStream.write(this.requestTime, 8);
    }

    /**
     * Optional primitive reads fall back to the current field value, so a missing tag 6 on a new
     * object leaves count at 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.appList = (ArrayList) jceInputStream.read((Object) defaultAppList, 0, true);
        this.uploadType = jceInputStream.read(this.uploadType, 1, true);
        this.operationType = jceInputStream.read(this.operationType, 2, false);
        this.timestamp = jceInputStream.read(this.timestamp, 3, false);
        this.extraType = jceInputStream.read(this.extraType, 4, false);
        this.extra = jceInputStream.readString(5, false);
        this.count = jceInputStream.read(this.count, 6, false);
        this.total = jceInputStream.read(this.total, 7, false);
        this.requestTime = jceInputStream.read(this.requestTime, 8, false);
    }
}
