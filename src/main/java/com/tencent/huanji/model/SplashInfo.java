package com.tencent.huanji.model;

/**
 * One splash screen: a row of the splash_infos table.
 */
public class SplashInfo {
    public int splashId;
    public byte[] recommendId;
    public String title;
    public String desc;
    public long beginTime;
    public long endTime;
    public String imageUrl;
    public String imageDataDesc;
    public String imagePath;
    public String btnPath;
    public String btnImage;
    public String target;
    public int targetType;
    public int splashType;
    public int btnWidth;
    public int btnHeight;
    public int btnMarginLeft;
    public int btnMarginBottom;
    public float splashBitmapDensity;
    public long runTime;
    public int runTimes;
    public int hasRunTimes;
    public int status;
    public int exposureCount;
}
