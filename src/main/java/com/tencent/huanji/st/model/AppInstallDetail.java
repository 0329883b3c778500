/*
 * Serializable record of one package install: name, type, flag and timestamp, with flag starting
 * at -10.
 */
package com.tencent.huanji.st.model;

import java.io.Serializable;

public class AppInstallDetail implements Serializable {

    // 安装包名称
    public String packageName;

    // 安装类型
    public byte type;

    // 安装包标记
    public byte flag = -10;

    // 安装时间戳
    public long timestamp;

}
