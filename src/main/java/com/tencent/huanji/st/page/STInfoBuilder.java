/*
 * Builds statistics records for an app action from the page info that STInfoUtils.getPageInfo
 * finds for a Context. The STInfoV2 builders return null when no page info is found.
 * buildDownloadSTInfo always returns a StatInfo and leaves its page fields unset in that case.
 * Status normally comes from STInfoUtils.getStatusForModel and the app's state; buildSTPageInfo
 * reads page info straight from a BaseActivity.
 */
package com.tencent.huanji.st.page;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.huanji.AppConst.AppState;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.st.model.StatInfo;

public class STInfoBuilder {
    /**
     * Copies the page's scene, slot and source fields unchanged, so the slotId is the page's own
     * rather than one the caller picks.
     */
    public static STInfoV2 buildSTInfo(Context context, int actionId) {
        STInfoV2 buildSTInfo;
        STPageInfo pageInfo = STInfoUtils.getPageInfo(context, null);
        if (pageInfo != null) {
            buildSTInfo = new STInfoV2(pageInfo.scene, pageInfo.slotId, pageInfo.sourceScene, pageInfo.sourceSceneSlotId, actionId);
        } else {
            buildSTInfo = null;
        }
        return buildSTInfo;
    }

    /**
     * Uses the caller's slotId in place of the page's. If the action is not 100 and app is
     * non-null, the status argument is overwritten. applyAppModelDetails still runs when app is
     * null.
     */
    public static STInfoV2 buildSTInfo(Context context, SimpleAppModel app, String slotId, int actionId, String status) {
        STInfoV2 info = null;
        STPageInfo pageInfo = STInfoUtils.getPageInfo(context, null);
        if (pageInfo != null) {
            info = new STInfoV2(pageInfo.scene, slotId, pageInfo.sourceScene, pageInfo.sourceSceneSlotId, actionId);
            info.status = status;
        }
        if (info != null) {
            // Action 100 keeps the caller's status; other actions derive it from the app state
            if (!(actionId == 100 || app == null)) {
                info.status = STInfoUtils.getStatusForModel(AppModelFactory.getAppState(app), app);
            }
            info.applyAppModelDetails(app);
        }
        return info;
    }

    public static STInfoV2 buildSTInfo(Context context, SimpleAppModel app, String slotId, int actionId, String status, DownloadTask taskInfo) {
        STInfoV2 st = null;
        AppState state = null;
        if (taskInfo != null) {
            // The task state is read before the page lookup, so the task is still consulted even
            // when the method ends up returning null.
            state = AppModelFactory.getAppState(taskInfo);
        }
        STPageInfo pageInfo = STInfoUtils.getPageInfo(context, null);
        if (pageInfo != null) {
            st = new STInfoV2(pageInfo.scene, slotId, pageInfo.sourceScene, pageInfo.sourceSceneSlotId, actionId);
            st.status = status;
        }
        if (st != null) {
            if (!(actionId == 100 || app == null)) {
                // Unlike the overload above, the state comes from the task, so a null taskInfo
                // passes a null state to getStatusForModel instead of resolving it from the app.
                st.status = STInfoUtils.getStatusForModel(state, app);
            }
            st.applyAppModelDetails(app);
        }
        return st;
    }

    public static StatInfo buildDownloadSTInfo(Context context, SimpleAppModel app) {
        // The StatInfo is created before the lookup, so callers never get null here.
        StatInfo statInfo = new StatInfo();
        STPageInfo pageInfo = STInfoUtils.getPageInfo(context, null);
        if (pageInfo != null) {
            statInfo.scene = pageInfo.scene;
            statInfo.slotId = pageInfo.slotId;
            statInfo.sourceScene = pageInfo.sourceScene;
            statInfo.sourceSceneSlotId = pageInfo.sourceSceneSlotId;
        }
        if (app != null) {
            statInfo.status = STInfoUtils.getStatusForModel(AppModelFactory.getAppState(app), app);
        }
        return statInfo;
    }

    /**
     * Only a BaseActivity context yields page info; null or any other context returns null.
     */
    public static STPageInfo buildSTPageInfo(Context context, String slotId) {
        STPageInfo pageInfo = null;
        if (context != null && context instanceof BaseActivity) {
            pageInfo = ((BaseActivity) context).getStPageInfo();
            if (!TextUtils.isEmpty(slotId)) {
                // This sets the slot on the object that getStPageInfo returned, not on a copy made
                // here.
                pageInfo.slotId = slotId;
            }
        }
        return pageInfo;
    }
}
