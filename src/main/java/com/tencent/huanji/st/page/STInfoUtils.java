/*
 * Static helpers that turn app state into ST codes and build slot strings. stateToCode gives the
 * numeric click code, getStatusCode and getStatusForModel give the two-character status, and
 * appendIndex, getSlotId and appendStatus compose slot keys, with "-1" meaning no slot throughout.
 * getPageInfo reads the page info from a BaseActivity, and toStatInfo converts a common info into
 * a StatInfo.
 */
package com.tencent.huanji.st.page;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.st.model.STCommonInfo;
import com.tencent.huanji.st.model.StatInfo;
import com.tencent.huanji.utils.ContactsHelper;
import com.tencent.huanji.utils.StringUtils;

/**
 * 常用ST函数集合
 * 
 */
public class STInfoUtils {

    /**
     * A null state gives -1 and any state outside the four listed gives 200, e.g. DOWNLOADING maps
     * to 200.
     */
    public static int stateToCode(AppConst.AppState state) {
        int stateCode = -1;
        if (state == null)
            return stateCode;

        switch (state) {
            case UPDATE:
                stateCode = 905;
                break;
            case INSTALLED:
                stateCode = 500;
                break;
            case DOWNLOAD:
                stateCode = 900;
                break;
            case DOWNLOADED:
                stateCode = 305;
                break;
            default:
                stateCode = 200;
                break;
        }
        return stateCode;
    }

    /**
     * @param state
     * @param hasAction
     *            是否被执行等待任务中
     * @return 获取应用状态码
     */
    public static String getStatusCode(AppConst.AppState state, boolean hasAction) {
        // hasAction wins over the state; "00" covers null and every state other than PAUSED, FAIL
        // and DOWNLOADING.
        String result = "00";
        if (hasAction) {
            result = "02";
        } else {
            if (state != null) {
                switch (state) {
                    case PAUSED:
                    case FAIL:
                        result = "04";
                        break;
                    case DOWNLOADING:
                        result = "05";
                        break;
                }
            }
        }
        return result;
    }

    /**
     * @param state
     * @param appModel
     *            用于判断是否被执行等待任务中
     * @return 获取应用状态码
     */
    public static String getStatusForModel(AppConst.AppState state, SimpleAppModel appModel) {
        // Same codes as getStatusCode, with the pending check done through ContactsHelper and one
        // extra case: INSTALLED gives "01" when the model has a non-empty downloadExtra url.
        String result = "00";
        if (ContactsHelper.hasPendingAction(appModel, state)) {
            result = "02";
        } else {
            if (state != null) {
                switch (state) {
                    case INSTALLED:
                        if (appModel != null && appModel.downloadExtra != null)
                            if (!TextUtils.isEmpty(appModel.downloadExtra.url))
                                result = "01";
                        break;
                    case PAUSED:
                    case FAIL:
                        result = "04";
                        break;
                    case DOWNLOADING:
                        result = "05";
                        break;
                }
            }
        }
        return result;
    }

    public static String appendIndex(String slotKey, int index) {
        String s;
        // The index is zero-based and is raised by one before formatting, so index 0 gives
        // slotKey, "_" and the formatted 1; an empty or "-1" key stays "-1".
        if (!TextUtils.isEmpty(slotKey) && !slotKey.equalsIgnoreCase("-1")) {
            s = slotKey + "_"
                    + StringUtils.formatThreeDigits(index + 1);
        } else {
            s = "-1";
        }
        return s;
    }

    /** Slot id of a position in a column, e.g. column "02" and position "001" give "02_001". */
    public static String getSlotId(String columnId, String position) {
        return columnId + "_" + position;
    }

    public static String appendStatus(String status, String code) {
        String result = status;
        // As getSlotKey calls it, status holds the slot string and code the status suffix; an
        // empty or "-1" slot yields "-1" and an empty code becomes "00".
        if (!TextUtils.isEmpty(status) && !status.equalsIgnoreCase("-1")) {
            if (TextUtils.isEmpty(code)) {
                code = "00";
            }
            StringBuffer sb = new StringBuffer(status);
            // 有"|"时状态码插在其前面，否则追加到末尾
            if (status.indexOf("|") > 0) {
                sb.insert(status.indexOf("|"), "_" + code);
            } else {
                sb.append("_" + code);
            }

            result = sb.toString();
        } else {
            result = "-1";
        }

        return result;
    }

    public static STPageInfo getPageInfo(Context context, String slotId) {
        STPageInfo pageInfo = null;
        // Only a BaseActivity supplies page info, and a non-empty slotId is written into the
        // returned object itself.
        if (context != null && context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            pageInfo = baseActivity.getStPageInfo();

            if (!TextUtils.isEmpty(slotId)) {
                pageInfo.slotId = slotId;
            }
        }
        return pageInfo;
    }

    public static StatInfo toStatInfo(STCommonInfo stCommonInfo) {
        StatInfo statInfo = new StatInfo(stCommonInfo);
        return statInfo;
    }
}
