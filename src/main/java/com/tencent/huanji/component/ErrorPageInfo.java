/*
 * Plain holder for an error page's text and codes; title, summary and extra start empty, while url
 * and packageName start null and need null checks.
 */
package com.tencent.huanji.component;

public class ErrorPageInfo
{

    public String title;
    public String summary;
    public int code;
    public String url;
    public String packageName;
    public String extra;

    public ErrorPageInfo()
    {
        title = "";
        summary = "";
        code = 0;
        url = null;
        packageName = null;
        extra = "";
    }
}
