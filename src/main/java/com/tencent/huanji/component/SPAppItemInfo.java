/*
 * Data holder for one app item: title, subtitle, code, package name and an optional
 * SimpleAppModel; strings start empty and appModel starts null.
 */
package com.tencent.huanji.component;

import com.tencent.huanji.download.model.SimpleAppModel;

public class SPAppItemInfo
{

    public String title;
    public String subtitle;
    public int code;
    public SimpleAppModel appModel;
    public String packageName;

    public SPAppItemInfo()
    {
        title = "";
        subtitle = "";
        code = 0;
        appModel = null;
        packageName = "";
    }
}
