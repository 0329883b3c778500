/*
 * Report form of STCommonInfo that adds source version, version code, channel id and a stat action
 * flag. It is built from an STCommonInfo by the copy constructor, which STInfoUtils.toStatInfo
 * wraps, and toString dumps every field for logging.
 */
package com.tencent.huanji.st.model;

import java.util.Arrays;

public class StatInfo extends STCommonInfo {

    /**
     * sourceVersion, versionCode and channelId are left at their defaults by the copy constructor.
     */
    public long sourceVersion;
    public int versionCode = 0;

    public String channelId = "";

    public int statActionFlag = 0;

    public int unused = 0;

    public StatInfo() {

    }

    /**
     * A null argument gives the same defaults as the no-arg constructor. Fields are copied one by
     * one, so a field added to STCommonInfo is dropped here unless added to this list, and the
     * recommendId array reference is shared rather than copied.
     */
    public StatInfo(STCommonInfo stCommonInfo) {
        if (stCommonInfo != null) {
            this.scene = stCommonInfo.scene;
            this.sourceScene = stCommonInfo.sourceScene;
            this.slotId = stCommonInfo.slotId;
            this.sourceSceneSlotId = stCommonInfo.sourceSceneSlotId;
            this.status = stCommonInfo.status;
            this.actionId = stCommonInfo.actionId;
            this.extraData = stCommonInfo.extraData;
            this.recommendId = stCommonInfo.recommendId;
            this.contentId = stCommonInfo.contentId;
            this.pushId = stCommonInfo.pushId;
            this.pushInfo = stCommonInfo.pushInfo;
            this.callerVia = stCommonInfo.callerVia;
            this.callerUin = stCommonInfo.callerUin;
            this.callerPackageName = stCommonInfo.callerPackageName;
            this.callerVersionCode = stCommonInfo.callerVersionCode;
            this.traceId = stCommonInfo.traceId;
            this.searchId = stCommonInfo.searchId;
            this.searchPreId = stCommonInfo.searchPreId;
            this.expatiation = stCommonInfo.expatiation;
            this.rankGroupId = stCommonInfo.rankGroupId;// 榜单id
            // The parent's actionFlag goes into statActionFlag; this object's inherited actionFlag
            // stays 0.
            this.statActionFlag = stCommonInfo.actionFlag;
        }
    }

    @Override
    public String toString() {
        // The label actionFlag here prints statActionFlag, not the inherited actionFlag.
        return "StatInfo [sourceVersion=" + sourceVersion + ", versionCode=" + versionCode + ", channelId="
                + channelId + ", actionFlag=" + statActionFlag + ", scene=" + scene + ", sourceScene=" + sourceScene
                + ", slotId=" + slotId + ", sourceSceneSlotId=" + sourceSceneSlotId + ", status=" + status
                + ", actionId=" + actionId + ", extraData=" + extraData + ", recommendId="
                + Arrays.toString(recommendId) + ", contentId=" + contentId + ", pushId=" + pushId + ", pushInfo="
                + pushInfo + ", callerVia=" + callerVia + ", callerUin=" + callerUin + ", callerPackageName="
                + callerPackageName + ", callerVersionCode=" + callerVersionCode + ", traceId=" + traceId
                + ", searchId=" + searchId + ", searchPreId=" + searchPreId + ", expatiation=" + expatiation
                + ", rankGroupId=" + rankGroupId + "]";
    }

}
