/*
 * Page-level scene and slot info read from a BaseActivity; unlike STCommonInfo, its status
 * defaults to "-1".
 */
package com.tencent.huanji.st.page;

import java.io.Serializable;

public class STPageInfo implements Serializable, Cloneable {

    // 上报ST统计信息的字段
    public int scene = 2000;
    public String slotId = "-1";
    public int sourceScene = 2000; // 来源场景
    public String sourceSceneSlotId = "-1";
    public String status = "-1";

}
