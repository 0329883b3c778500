package com.tencent.huanji.accessibility;

import com.tencent.beacon.event.a;
import com.tencent.huanji.Global;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AccessibilityReporter {

    /**
     * Only logs the parameters; nothing is sent to the beacon here.
     */
    public static final void reportEvent(String eventName, String eventData, int eventId) {
        Map para = new HashMap();
        para.putAll(getCommonParams());
        para.put("B4", eventData);
        para.put("B5", String.valueOf(eventId));
        LogUtil.debug("HJBAccessibilityReport", "<report> HJBAccessibilityReport eventName = " + eventName + ", para = " + (para.toString()));
    }

    /**
     * B4 is omitted when the set is empty. Unlike reportEvent, this also sends the event through
     * the beacon call.
     */
    public static final void reportEventWithSet(String eventName, Set<String> buttons) {
        Map para = new HashMap();
        para.putAll(getCommonParams());
        if(buttons != null && buttons.size() > 0)
            para.put("B4", buttons.toString());
        LogUtil.debug("HJBAccessibilityReport", "<report> HJBAccessibilityReport eventName = " + eventName + ", para = " + (para.toString()));
        a.a(eventName, true, -1L, -1L, para, true);
    }

    /**
     * Both report methods start from these keys: B2 is the report tag and B3 the manufacturer and
     * model.
     */
    public static Map<String, String> getCommonParams(){
        Map<String, String> para = new HashMap<String, String>();
        para.put("B2", Global.getReportTag());
        para.put("B3", DeviceUtils2.getManufacturerModel());
        return para;
    }
}
