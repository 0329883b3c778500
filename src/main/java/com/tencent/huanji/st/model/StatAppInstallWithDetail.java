/*
 * Groups one package's install record with its detail entries; detailCount is a separate field
 * this class does not keep in step with details.
 */
package com.tencent.huanji.st.model;

import com.tencent.huanji.protocol.jce.StatAppInstall;

import java.io.Serializable;
import java.util.List;

public class StatAppInstallWithDetail implements Serializable {

    // 安装包名称
    public String packageName = "";

    // 安装详情记录数。
    public int detailCount = 0;

    // 安装记录
    public StatAppInstall install;

    // 安装详情
    public List<AppInstallDetail> details;

}
