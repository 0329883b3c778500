/*
 * Carries a page of AppDetailWithComment entries with a return code, a total count and a page
 * index under JCE tags 0 to 3. All four are written unconditionally. On read, tags 0 and 1 are
 * required, while totalCount and pageIndex are optional and keep their current values when absent.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAppDetailResponse extends JceStruct {
    static ArrayList<AppDetailWithComment> cacheDetails = new ArrayList<>();
    public int ret = 0;
    public ArrayList<AppDetailWithComment> details = null;
    public int totalCount = 0;
    public int pageIndex = 0;

    static {
        cacheDetails.add(new AppDetailWithComment());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.details, 1);
        jceOutputStream.write(this.totalCount, 2);
        jceOutputStream.write(this.pageIndex, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ret = jceInputStream.read(this.ret, 0, true);
        this.details = (ArrayList) jceInputStream.read(cacheDetails, 1, true);
        this.totalCount = jceInputStream.read(this.totalCount, 2, false);
        this.pageIndex = jceInputStream.read(this.pageIndex, 3, false);
    }
}
