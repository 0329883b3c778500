/*
 * Carries an optional list of app detail parameters at tag 0. The decode prototype for that list
 * is built lazily on the first readFrom instead of in a static block.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetAppSimpleDetailRequest extends JceStruct
{
    static volatile ArrayList<AppDetailParam> defaultAppDetailParamList;
    public ArrayList<AppDetailParam> appDetailParamList = null;

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.appDetailParamList != null)
            jceOutputStream.write(this.appDetailParamList, 0);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // Builds the one-element prototype in a local list and publishes it through the volatile
        // field only when complete, so no thread sees an empty list. Two threads racing here may
        // each build one, but both lists are equivalent.
        if (defaultAppDetailParamList == null)
        {
            ArrayList<AppDetailParam> list = new ArrayList();
            AppDetailParam localAppDetailParam = new AppDetailParam();
            list.add(localAppDetailParam);
            defaultAppDetailParamList = list;
        }
        this.appDetailParamList = ((ArrayList)jceInputStream.read(defaultAppDetailParamList, 0, false));
    }
}
