/*
 * Carries a recommendation-card request as a JCE struct: one app item, two lists of app items, a
 * page index, optional raw bytes and a scene string, each bound to a fixed tag from 0 to 5. The
 * static templates, built once in the class initializer, give readFrom the element and value types
 * it decodes into. readFrom requires tags 0 to 2.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 推荐卡片请求
 */
public final class AppRecomCardRequest extends JceStruct {
    // 反序列化时使用的类型模板
    static InstalledAppItem defaultInstalledApp = new InstalledAppItem();
    /**
     * Both list templates hold one fresh InstalledAppItem, and the JCE reader learns the element
     * type from that entry.
     */
    static ArrayList<InstalledAppItem> defaultInstalledAppList = new ArrayList<InstalledAppItem>();
    static ArrayList<InstalledAppItem> installedAppListTemplate;
    static byte[] defaultBytes;

    public InstalledAppItem installedApp = null;
    // 已安装应用列表
    public ArrayList<InstalledAppItem> installedApps = null;
    // 推荐应用列表
    public ArrayList<InstalledAppItem> recommendedApps = null;
    public int pageIndex = 0;
    public byte[] extraData = null;
    // 场景标识
    public String scene = "";

    static {
        InstalledAppItem temp = new InstalledAppItem();
        defaultInstalledAppList.add(temp);
        installedAppListTemplate = new ArrayList<InstalledAppItem>();
        InstalledAppItem tempAppItem = new InstalledAppItem();
        installedAppListTemplate.add(tempAppItem);
        // A one-byte array marks tag 4 as a byte array for the reader; only its type matters here.
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.installedApp, 0);
        _os.write(this.installedApps, 1);
        _os.write(this.recommendedApps, 2);
        _os.write(this.pageIndex, 3);
        if (this.extraData != null) {
            _os.write(this.extraData, 4);
        }
        if (this.scene != null) {
            _os.write(this.scene, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.installedApp = (InstalledAppItem) _is.read(defaultInstalledApp, 0, true);
        this.installedApps = (ArrayList<InstalledAppItem>) _is.read(defaultInstalledAppList, 1, true);
        this.recommendedApps = (ArrayList<InstalledAppItem>) _is.read(installedAppListTemplate, 2, true);
        this.pageIndex = _is.read(this.pageIndex, 3, false);
        this.extraData = (byte[]) _is.read(defaultBytes, 4, false);
        this.scene = _is.readString(5, false);
    }
}
