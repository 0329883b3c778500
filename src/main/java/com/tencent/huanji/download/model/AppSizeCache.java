package com.tencent.huanji.download.model;

/**
 * Size texts of a SimpleAppModel, rebuilt only when its download size changes.
 */
public class AppSizeCache {
    public long downloadSize;
    public String displayText;
    public String installedSizeText;
    public String downloadSizeText;
}
