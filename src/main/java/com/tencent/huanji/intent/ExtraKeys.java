/*
 * Holds string key names as public static fields that are not final, so an assignment anywhere
 * changes the value that every later reader in the process sees.
 */
package com.tencent.huanji.intent;

public class ExtraKeys {
    /**
     * Field names and values differ in case and separators, such as pkgName for "pname" and
     * hostPkgName for "hostpname", so match on the value.
     */
    public static String appId = "appid";
    public static String apkId = "apkid";
    public static String pkgName = "pname";
    public static String appName = "appname";
    public static String opList = "oplist";
    public static String versionCode = "versioncode";
    public static String sngAppId = "sngappid";
    public static String via = "via";
    public static String taskId = "taskid";
    public static String hostPkgName = "hostpname";
    public static String hostVersionCode = "hostversioncode";
    public static String actionFlag = "actionflag";
    public static String fromAction = "from_action";
    public static String fromNotification = "from_notification";
    public static String uin = "uin";
    public static String uinType = "uintype";
    public static String channelId = "channelid";
    public static String selfLink = "selflink";
    public static String isFromPushClick = "is_from_push_click";
    public static String scrollGroup = "scrollgroup";
    public static String sdkId = "sdkid";
    public static String grayVersionCode = "gray_versioncode";
    public static String downlUrl = "downl_url";
    public static String downlBizId = "downl_biz_id";
    public static String downTicket = "down_ticket";
    public static String traceId = "traceid";
    public static String ipcStatExtra = "ipc_stat_extra";

    /**
     * Every field is static, so an instance created here carries no state.
     */
    public ExtraKeys() {
    }
}
