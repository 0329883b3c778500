/*
 * ST record for one reported item, adding app id, package, resource type, page and exposure fields
 * to STCommonInfo. STInfoFactory builds it with the page's scene and slot, then
 * applyAppModelDetails or applyDownloadInfo fill the app fields. reported, lastReportTime and the
 * exposure fields start at false or 0 until set from outside.
 */
package com.tencent.huanji.st.page;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.st.model.STCommonInfo;
import com.tencent.huanji.st.report.LogConst;

import java.util.Arrays;

public class STInfoV2 extends STCommonInfo {

    // 上报ST统计信息的字段
    public long appId;
    public String packageName;
    public int resourceType = ResourceType.DEFAULT;
    public int pageId;
    public String pageTag;
    /** Set by ExposureFilter when the item is reported. */
    public boolean reported = false;
    public long lastReportTime = 0;

    public boolean hasExposure = false;
    public long latestExposureTime = 0;
    public boolean isImmediately = false;
    public byte logType = LogConst.LogTypeEnum.LOG_TYPE_ENUM_USER_ACTION.getValue();

    public interface ResourceType {
        int DEFAULT = 0;
    }

    /**
     * Only the five page and action fields are set; status stays "00" and the rest keep the
     * STCommonInfo defaults.
     */
    public STInfoV2(int scene, String slotId, int sourceScene, String sourceSlotId, int actionId) {
        this.scene = scene;
        this.slotId = slotId;
        this.sourceScene = sourceScene;
        this.sourceSceneSlotId = sourceSlotId;
        this.actionId = actionId;
    }

    public void applyAppModelDetails(SimpleAppModel appModel) {
        if (appModel != null) {
            this.appId = appModel.appId;

            this.packageName = appModel.packageName;
            this.recommendId = appModel.rawSignature;
            // isImmediately is true only for tagFlag 1, and recommendId takes the model's
            // rawSignature array reference itself.
            this.isImmediately = (appModel.tagFlag == 1) ? true : false;
        }
    }

    /**
     * Overwrites appId and packageName only, leaving recommendId and isImmediately from any
     * earlier model.
     */
    public void applyDownloadInfo(DownloadTask downloadTask) {
        if (downloadTask != null) {
            this.appId = downloadTask.appId;
            this.packageName = downloadTask.packageName;
        }
    }

    @Override
    public String toString() {
        // actionFlag here is the inherited field, unlike StatInfo.toString, which prints
        // statActionFlag.
        return "STInfoV2 [appId=" + appId + ", packageName=" + packageName + ", resourceType=" + resourceType
                + ", hasExposure=" + hasExposure + ", latestExposureTime=" + latestExposureTime + ", isImmediately="
                + isImmediately + ", scene=" + scene + ", sourceScene=" + sourceScene + ", slotId=" + slotId
                + ", sourceSceneSlotId=" + sourceSceneSlotId + ", status=" + status + ", actionId=" + actionId
                + ", extraData=" + extraData + ", recommendId=" + Arrays.toString(recommendId) + ", contentId="
                + contentId + ", pushId=" + pushId + ", pushInfo=" + pushInfo + ", callerVia=" + callerVia
                + ", callerUin=" + callerUin + ", callerPackageName=" + callerPackageName + ", callerVersionCode="
                + callerVersionCode + ", traceId=" + traceId + ", searchId=" + searchId + ", searchPreId="
                + searchPreId + ", expatiation=" + expatiation + ", rankGroupId=" + rankGroupId + ", actionFlag="
                + actionFlag + "]";
    }

    /**
     * super.clone is Object.clone, which copies fields shallowly, so a clone shares its
     * recommendId array with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

}
