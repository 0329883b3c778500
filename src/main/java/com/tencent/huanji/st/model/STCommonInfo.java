/*
 * Carries the statistics fields every ST report shares: scene and slot, status code, click action,
 * recommendation, push, caller and search data. applyAppModel fills actionId and status from an
 * app's state through STInfoUtils, and setCallerInfo or setExternalInfo fill the five caller
 * fields. getSlotKey joins slotId and status into one slot key. StatInfo and STInfoV2 extend it,
 * so its defaults (scene 2000, slot "-1", status "00") are what they report when nothing is set.
 */
package com.tencent.huanji.st.model;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.st.page.STExternalInfo;
import com.tencent.huanji.st.page.STInfoUtils;
import com.tencent.huanji.utils.ContactsHelper;

import java.io.Serializable;

public class STCommonInfo implements Serializable, Cloneable {
    // 上报ST统计信息的字段
    public int scene = 2000;// 场景
    public int sourceScene = 2000;// 来源场景
    public String slotId = "-1";
    public String sourceSceneSlotId = "-1";
    public String status = "00";
    public int actionId;// 点击行为
    public String extraData;
    public byte[] recommendId = null;
    public String contentId;
    public long pushId;// 来自push的推送id
    public String pushInfo;// 来自push的推送信息

    public String callerVia; // 唤起传递
    public String callerUin; // 唤起来源uin
    public String callerPackageName;
    public String callerVersionCode;
    public String traceId;

    public long searchId = 0;
    public String searchPreId;
    public String expatiation;
    public int rankGroupId = 0;// 榜单id
    public int actionFlag;

    public void applyAppModel(SimpleAppModel model) {

        // A pending action overrides the state: actionId becomes 200 and status "02" for any
        // state, while INSTALLED without one gives 500.
        AppConst.AppState state = AppModelFactory.getAppState(model);
        if (!ContactsHelper.hasPendingAction(model, state)) {
            // 根据通用状态，获取点击行为码
            this.actionId = STInfoUtils.stateToCode(state);
        } else
            this.actionId = 200;

        this.status = STInfoUtils.getStatusForModel(state, model);
    }

    public void setCallerInfo(String callerVia, String callerUin, String callerPackageName, String callerVersionCode,
            String traceId) {
        this.callerVia = callerVia;
        this.callerUin = callerUin;
        this.callerPackageName = callerPackageName;
        this.callerVersionCode = callerVersionCode;
        this.traceId = traceId;
    }

    /**
     * A null argument leaves all caller fields unchanged, and extraData of STExternalInfo is not
     * copied.
     */
    public void setExternalInfo(STExternalInfo externalInfo) {
        if (externalInfo != null) {
            this.callerVia = externalInfo.callerVia;
            this.callerUin = externalInfo.callerUin;
            this.callerPackageName = externalInfo.callerPackageName;
            this.callerVersionCode = externalInfo.callerVersionCode;
            this.traceId = externalInfo.traceId;
        }
    }

    /**
     * E.g. slotId "02_001" with status "05" gives "02_001_05", while an empty or "-1" slotId gives
     * "-1".
     */
    public String getSlotKey() {
        return STInfoUtils.appendStatus(this.slotId, this.status);
    }

}
