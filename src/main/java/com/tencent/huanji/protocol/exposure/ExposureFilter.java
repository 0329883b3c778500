/*
 * Suppresses repeated exposure reports. Each report is keyed by scene, page and slot. A report
 * whose key and extraData match the cached one is dropped if the cached one was reported less than
 * 20 minutes ago. Otherwise the new info is stamped, cached in place of the old entry and sent to
 * STReporter.reportPage.
 */
package com.tencent.huanji.protocol.exposure;

import android.text.TextUtils;

import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;

import java.util.HashMap;
import java.util.Map;

public class ExposureFilter {
    public final String tag = "ExposureStrategy";

    /**
     * The cache belongs to each instance, so suppression applies only across calls on the same
     * ExposureFilter.
     */
    Map<String, STInfoV2> stInfoCache = new HashMap<String, STInfoV2>();

    public void reportExposure(STInfoV2 info) {

        if (null == info) {
            return;
        }

        String key = buildKey(info.scene, info.pageId, info.slotId);
        if(TextUtils.isEmpty(key))
            return;

        STInfoV2 oldInfo = stInfoCache.get(key);
        if (oldInfo != null && (TextUtils.equals(oldInfo.extraData, info.extraData))) {
            // params equals
            long timeDiff = System.currentTimeMillis() - oldInfo.lastReportTime;
            // 20分钟内上报过，则本条不上报
            if (oldInfo.reported && timeDiff < 1200000) {
                return;
            }
            info.reported = true;
            info.lastReportTime = System.currentTimeMillis();
        } else {
            // 无旧记录或参数不同
            // 本条上报，更新
            info.reported = true;
            info.lastReportTime = System.currentTimeMillis();
        }
        stInfoCache.put(key, info);
        STReporter.reportPage(info);
    }


    /**
     * For example, scene 1000, page 2 and slot "03" give "1000_2_03"; a null slot appends "null".
     */
    public String buildKey(long scene, int pageId, String slotId) {

        StringBuffer sb = new StringBuffer();

        sb.append(scene).append("_");
        sb.append(pageId).append("_");
        sb.append(slotId);

        return sb.toString();
    }
}
