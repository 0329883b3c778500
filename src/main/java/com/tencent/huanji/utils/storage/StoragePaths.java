/*
 * Holds two fixed path lists: downloadDirs, folders under the external storage root mostly named
 * after app stores, browsers and download tools, and systemDirs, Linux and Android system roots.
 * getDirs hands out downloadDirs for type 0 and null for any other type; it never returns
 * systemDirs. Both arrays are public, static and mutable, so every reader shares the same
 * contents.
 */
package com.tencent.huanji.utils.storage;

import android.os.Environment;

/**
 * Known storage directories.
 */
public class StoragePaths {

    /**
     * Built once at class initialization from the external storage root of that moment, so a later
     * change of that root is not reflected. Trailing slashes are inconsistent ("/UCDownloads/" has
     * one, "/Download" does not), so prefix or equality tests against these paths must allow for
     * both forms. "/gfan/market" appears twice, so iterating callers visit it twice, and
     * "/Android/data" covers the external data folders of every app.
     */
    public static String[] downloadDirs = new String[]{

            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download",  //原生下载目录
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/UCDownloads/", //UC下载目录
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/baidu/AppSearch/downloads",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/PandaSpace/apps",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Yingyonghui/apk", //应用汇
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/gomarket/download", //go市场
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/mumayi/download", // 木蚂蚁
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/mm/download",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/wostore",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/gfan/market", //机锋
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/nDuoaMarket",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/hispace/application",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/aoramarket/download",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/.LeStore/download",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ggmarket", //GG市场
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/wandoujia/app", //豌豆荚
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/360Download", //360手机助手或者360浏览器
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/91 WireLess/PandaSpace/apps", //91助手
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShoujiKong/Downloadapk", //手机控
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/SogouDownload", //搜狗
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/appcenter/app",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/XunleiAppMarket/Download", //迅雷
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/anzhi/download", //安智
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/gfan/market", //机锋
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/MxBrowser/Downloads", //MX浏览器
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/sprite/Apk",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/baidu/searchbox/downloads",     // 百度BOX
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/games",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/app/.customer",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/DopoolTV/thridapp",   //Dopool

            Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/qlauncher_themes",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/iControl",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.sohu.sonyvideo/update", //搜狐

            Environment.getExternalStorageDirectory().getAbsolutePath() + "/baidu/flyflow/downloads",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/QQfile_recv",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/hao123/down/apk",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/QQBrowser/安装包",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/ydBrowser/download",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/qqmusic/dts",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/360Browser",    // 360浏览器
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/tmsappstore/apk",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/tassistant/file",
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/tassistant/wifi/apk",
    };
    //系统根目录
    public static String[] systemDirs = new String[]{
            // 以下是常规的手机系统路径
            "/sys",
            "/system",
            "/data/app",
            "/etc",
            "/acct",
            "/bin",
            "/dev",
            "/home",
            "/media",
            "/proc",
            "/srv",
            "/usr",
            "/boot",
            "/lib",
            "/cache",
            "/tmp",
            "/res",
            "/mnt/asec",
            "/data/hwvefs"
    };

    /**
     * Type 0 returns the shared downloadDirs array itself rather than a copy, so writing into the
     * result changes it for all callers. Every other type, negatives included, returns null, which
     * callers must check before iterating.
     */
    public static String[] getDirs(int type) {
        switch (type) {
            case 0 :
                return downloadDirs;
            default:
               return null;
        }
    }
}
