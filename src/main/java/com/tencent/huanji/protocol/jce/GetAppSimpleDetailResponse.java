/*
 * Returns a required int result code at tag 0 and a required list of app details at tag 1. Like
 * the request, it builds the list's decode prototype lazily on the first readFrom.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAppSimpleDetailResponse extends JceStruct
{
    static volatile ArrayList<AppSimpleDetail> defaultAppSimpleDetailList;
    public int resultCode = 0;
    public ArrayList<AppSimpleDetail> appSimpleDetailList = null;

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.resultCode, 0);
        // The list is written with no null guard, and readFrom requires tag 1, so
        // appSimpleDetailList must be set before encoding.
        jceOutputStream.write(this.appSimpleDetailList, 1);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.resultCode = jceInputStream.read(this.resultCode, 0, true);
        // The list is fully built before the volatile field is assigned, so a concurrent reader
        // never sees it without its prototype element.
        if (defaultAppSimpleDetailList == null)
        {
            ArrayList<AppSimpleDetail> list = new ArrayList();
            AppSimpleDetail localAppSimpleDetail = new AppSimpleDetail();
            list.add(localAppSimpleDetail);
            defaultAppSimpleDetailList = list;
        }
        this.appSimpleDetailList = ((ArrayList)jceInputStream.read(defaultAppSimpleDetailList, 1, true));
    }
}
