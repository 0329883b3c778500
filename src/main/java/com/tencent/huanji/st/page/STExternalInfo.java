/*
 * Caller details passed in from outside; STCommonInfo.setExternalInfo copies every field except
 * extraData.
 */
package com.tencent.huanji.st.page;

import java.io.Serializable;

public class STExternalInfo implements Serializable, Cloneable {

    public String callerVia; // 唤起传递
    public String callerUin; // 唤起来源uin
    public String callerPackageName;
    public String callerVersionCode;
    public String traceId;
    public String extraData;
}
