package com.tencent.huanji.st.business;

import com.tencent.huanji.protocol.jce.StatUserAction;
import com.tencent.huanji.st.STCodec;
import com.tencent.huanji.st.page.STInfoV2;

/**
 * Page exposures and clicks (type 6): each STInfoV2 becomes one StatUserAction.
 */
public class PageStatManager extends BaseSTManagerV2 {

    public static final byte TYPE = 6;

    @Override
    public void report(STInfoV2 info) {
        save(TYPE, toUserAction(info));
    }

    @Override
    public void reportRealTime(STInfoV2 info) {
        sendNow(TYPE, toUserAction(info));
    }

    public StatUserAction toUserAction(STInfoV2 info) {
        StatUserAction action = new StatUserAction();
        action.actionType = info.actionId;
        action.subActionType = info.logType;
        action.pageName = info.scene + "_" + info.pageId;
        action.sourceName = info.sourceScene + "_" + info.sourceSceneSlotId;
        action.targetName = info.getSlotKey();
        action.resultMessage = info.pageTag;
        action.pageTime = STCodec.currentTimeMillis();
        if (info.extraData != null) {
            action.extraData = info.extraData.getBytes();
        }
        return action;
    }
}
