/*
 * Sends statistics reports for automatic downloads through STReporter. A numeric source type
 * selects a fixed page id and report-key prefix in sendStatistics. reportTriggerResult sends
 * statistic type 1240 with a full condition log string. reportDownloadResult sends statistic type
 * 900 with a coarse 100/200/201 result.
 */
package com.tencent.huanji.module.wisedownload;

import com.tencent.huanji.module.wisedownload.condition.ThresholdCondition;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.st.report.LogConst.LogTypeEnum;
import com.tencent.huanji.utils.StringUtils;

public class WiseReporter {
	/**
	 * The condition object gets only the trigger and result, so all other groups in its log string
	 * are zeros. Results other than OK are also handed to WiseDownloadManager.recordCondition
	 * before the report is sent.
	 */
	public static void reportTriggerResult(int source_type, ThresholdCondition.CONDITION_RESULT_CODE resultCode,
            int trigger_action) {
        WiseDownloadCondition wiseDownloadCondition = new WiseDownloadCondition();

        wiseDownloadCondition.setTriggerActionCode(trigger_action);

        wiseDownloadCondition.setResult(resultCode.ordinal());
        if (resultCode != ThresholdCondition.CONDITION_RESULT_CODE.OK) {

            WiseDownloadManager.getInstance().recordCondition(wiseDownloadCondition);
        }

        String log = wiseDownloadCondition.buildLogString();

        sendStatistics(source_type, 1240,
                resultCode.ordinal(), log);
    }

    /**
     * OK_BEGIN_DOWNLOAD maps to 200, OK_CONTINUE_DOWNLOAD to 201, and any other code to 100; the
     * trigger action is sent as its decimal text.
     */
    public static void reportDownloadResult(int source_type, ThresholdCondition.CONDITION_RESULT_CODE result_code, int trigger_action) {
        int result = 100;
        if (result_code == ThresholdCondition.CONDITION_RESULT_CODE.OK_BEGIN_DOWNLOAD) {
            result = 200;
        } else if (result_code == ThresholdCondition.CONDITION_RESULT_CODE.OK_CONTINUE_DOWNLOAD) {
            result = 201;
        }
        sendStatistics(source_type, 900, result,
                String.valueOf(trigger_action));
    }

    public static void sendStatistics(int sourceType, int statisticType, int result, String log)
    {

        // Source codes 1, 2, 5 and 6 use key prefix type 3, while 3 and 7 use type 5. Any other
        // code sends nothing.
        switch (sourceType) {
        case 5:
            STInfoV2 stInfoWiseBooking = new STInfoV2(203402,
                    buildReportKey(3, result),
                    203402, "-1", statisticType);

            stInfoWiseBooking.extraData = log;
            stInfoWiseBooking.logType = LogTypeEnum.LOG_TYPE_ENUM_USER_ACTION_TRIGGER_WIFI
                    .getValue();
            STReporter.reportPage(stInfoWiseBooking);
            break;
        case 6:
            STInfoV2 stInfoWiseSubscription = new STInfoV2(
                    203403,
                    buildReportKey(3, result),
                    203403, "-1", statisticType);

            stInfoWiseSubscription.extraData = log;
            stInfoWiseSubscription.logType = LogTypeEnum.LOG_TYPE_ENUM_USER_ACTION_TRIGGER_WIFI
                    .getValue();
            STReporter.reportPage(stInfoWiseSubscription);
            break;

        case 1:
            STInfoV2 infoSelfUpdate = new STInfoV2(203401,
                    buildReportKey(3, result),
                    203401, "-1", statisticType);

            infoSelfUpdate.extraData = log;
            infoSelfUpdate.logType = LogTypeEnum.LOG_TYPE_ENUM_USER_ACTION_TRIGGER_WIFI.getValue();
            STReporter.reportPage(infoSelfUpdate);
            break;
        case 2:
            STInfoV2 infoAppUpdate = new STInfoV2(2034,
                    buildReportKey(3, result),
                    2034, "-1", statisticType);

            infoAppUpdate.extraData = log;
            infoAppUpdate.logType = LogTypeEnum.LOG_TYPE_ENUM_USER_ACTION_TRIGGER_WIFI.getValue();
            STReporter.reportPage(infoAppUpdate);
            break;
        case 3:
            STInfoV2 infoNewApp = new STInfoV2(20010101,
                    buildReportKey(5, result),
                    20010101, "-1", statisticType);

            infoNewApp.extraData = log;
            infoNewApp.logType = LogTypeEnum.LOG_TYPE_ENUM_USER_ACTION_TRIGGER_WIFI.getValue();
            STReporter.reportPage(infoNewApp);
            break;
        case 7:
            STInfoV2 infoNoWifiBooking = new STInfoV2(
                    203405,
                    buildReportKey(5, result),
                    203405, "-1", statisticType);

            infoNoWifiBooking.extraData = log;
            infoNoWifiBooking.logType = LogTypeEnum.LOG_TYPE_ENUM_USER_ACTION_TRIGGER_WIFI
                    .getValue();
            STReporter.reportPage(infoNoWifiBooking);
            break;
        }
    }

    /**
     * Builds "0", then the type, then "_", then StringUtils.formatThreeDigits of the code. For
     * example, type 3 gives the prefix "03_" followed by the formatted code.
     */
    public static String buildReportKey(int type, int code) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(0).append(String.valueOf(type)).append("_")
                .append(StringUtils.formatThreeDigits(code));

        return stringBuffer.toString();
    }
}
