/*
 * Builds STInfoV2 objects from the page info of the current BaseActivity and returns null for any
 * other context. createInfo keeps the page's slot, while createInfoWithModel takes an explicit
 * slot, sets a status and then fills app fields from a model.
 */
package com.tencent.huanji.st.page;

import android.content.Context;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.model.SimpleAppModel;

/**
 * ST页面信息工厂
 * 
 */

public class STInfoFactory {

    /**
     * 创建ST信息
     * 
     * @param context
     *            上下文
     * @param actionCode
     *            ST点击码
     * @return ST信息对象，context不是BaseActivity时为null
     */
    public static STInfoV2 createInfo(Context context, int actionCode) {
        STInfoV2 stInfo = null;

        // Passing null as slotId keeps the page's own slotId.
        STPageInfo pageInfo = STInfoUtils.getPageInfo(context, null);
        if (pageInfo != null) {
            stInfo = new STInfoV2(pageInfo.scene, pageInfo.slotId, pageInfo.sourceScene, pageInfo.sourceSceneSlotId,
                    actionCode);
        }

        return stInfo;
    }

    /**
     * 创建ST信息，需要手动指定，应用信息
     * 
     * @param context
     *            上下文
     * @param model
     *            应用信息
     * @param slotId
     *            slot
     * @param actionCode
     *            ST点击码
     * @param status
     *            状态码，actionCode为100或model为null时使用
     * @return ST信息对象，context不是BaseActivity时为null
     */
    public static STInfoV2 createInfoWithModel(Context context, SimpleAppModel model, String slotId, int actionCode,
            String status) {
        STInfoV2 stInfo = null;
        STPageInfo pageInfo = STInfoUtils.getPageInfo(context, null);

        if (pageInfo != null) {
            stInfo = new STInfoV2(pageInfo.scene, slotId, pageInfo.sourceScene, pageInfo.sourceSceneSlotId, actionCode);

            stInfo.status = status;
        }

        if (stInfo != null) {
            // Action code 100 keeps the caller's status; otherwise a non-null model replaces it,
            // e.g. a DOWNLOADING model gives "05" whatever status was passed.
            if (actionCode != 100) {
                if (model != null) {
                    AppConst.AppState state = AppModelFactory.getAppState(model);
                    stInfo.status = STInfoUtils.getStatusForModel(state, model);
                }
            }
            // A null model leaves appId, packageName, recommendId and isImmediately unset.
            stInfo.applyAppModelDetails(model);
        }

        return stInfo;
    }

}
