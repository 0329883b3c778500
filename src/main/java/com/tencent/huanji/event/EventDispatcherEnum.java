/*
 * Defines the integer codes that identify events, grouped into numeric bands, plus a lookup that
 * turns a few of those codes back into their field names. Every member is static, so callers use
 * the codes directly as compile-time constants and need no instance. START/BEGIN and END constants
 * mark the bands: UI events lie between 1000 and 2000, cache and file-persistence events between
 * 3000 and 4000, connection events between 5000 and 5100, and plugin events between 10000 and
 * 12000. The fields are sorted by name rather than by value, so the layout of a band has to be
 * read from the numbers themselves.
 */
package com.tencent.huanji.event;

public class EventDispatcherEnum
{
  /**
   * APKPATCH_DONE has no band prefix, yet 1991 falls between UI_EVENT_BEGIN (1000) and
   * UI_EVENT_END (2000), next to the UI_EVENT_APKPATCH_INSTALL codes 1992 to 1996, so a bounds
   * test on the UI band counts it as a UI event.
   */
  public static final int APKPATCH_DONE = 1991;
  /**
   * This code is 3020, inside the 3000 to 4000 band bounded by CACHE_EVENT_START and
   * CACHE_EVENT_END, above the cache codes 3001–3002 and the file-persistence codes 3010–3011, so
   * a test on that band's bounds matches it too.
   */
  public static final int APP_LINK_EVENT_INSTALLED_AND_ACTION_COMPLETE = 3020;
  /**
   * No marker value is shared with a member event of its band; the events lie strictly between the
   * markers, e.g. 3001 and 3002 between 3000 and 4000.
   */
  public static final int CACHE_EVENT_END = 4000;
  public static final int CACHE_EVENT_PIC_LOAD_FAIL = 3002;
  public static final int CACHE_EVENT_PIC_LOAD_SUCCESS = 3001;
  public static final int CACHE_EVENT_START = 3000;
  /**
   * Connection codes fill 5001 to 5015 without a gap and stay far below CONNECTION_EVENT_END
   * (5100), so the next free connection code, 5016, still falls inside the band.
   */
  public static final int CONNECTION_EVENT_CANCEL_LOGIN = 5009;
  public static final int CONNECTION_EVENT_CONNECT = 5002;
  public static final int CONNECTION_EVENT_DISCONNECT = 5001;
  public static final int CONNECTION_EVENT_END = 5100;
  public static final int CONNECTION_EVENT_LOGIN = 5007;
  public static final int CONNECTION_EVENT_LOGIN_QQ_RESULT = 5014;
  public static final int CONNECTION_EVENT_PC_PING = 5008;
  public static final int CONNECTION_EVENT_QQ_MISMATCH = 5015;
  public static final int CONNECTION_EVENT_QUERY_LOGIN_INFO = 5013;
  public static final int CONNECTION_EVENT_REFRESH = 5003;
  public static final int CONNECTION_EVENT_SERVICE_DESTROY = 5005;
  public static final int CONNECTION_EVENT_START = 5000;
  public static final int CONNECTION_EVENT_USB_PLUGIN = 5006;
  public static final int CONNECTION_EVENT_WCS_NETWORK_LOST = 5012;
  public static final int CONNECTION_EVENT_WCS_START = 5010;
  public static final int CONNECTION_EVENT_WCS_STOP = 5011;
  public static final int CONNECTION_EVENT_WIFI_CHANGE = 5004;
  public static final int FILE_PERSISTANCE_EVENT_FAIL = 3011;
  public static final int FILE_PERSISTANCE_EVENT_SUCCESS = 3010;
  /**
   * The plugin band is split into sub-ranges a hundred wide: LOGIN runs 10001–10099, one above
   * PLUGIN_EVENT_START, then DOCK 10100–10199 and FREEWIFI 10200–10299, each sub-range END being
   * one below the next START.
   */
  public static final int PLUGIN_EVENT_DOCK_END = 10199;
  public static final int PLUGIN_EVENT_DOCK_START = 10100;
  public static final int PLUGIN_EVENT_END = 12000;
  public static final int PLUGIN_EVENT_FREEWIFI_END = 10299;
  public static final int PLUGIN_EVENT_FREEWIFI_START = 10200;
  public static final int PLUGIN_EVENT_LOGIN_END = 10099;
  public static final int PLUGIN_EVENT_LOGIN_START = 10001;
  public static final int PLUGIN_EVENT_START = 10000;
  /**
   * 1226 lies outside the 1024–1030 run of accessibility-install codes, so eventTypeToString
   * returns the empty string for it even though its name resembles those it does return.
   */
  public static final int UI_EVENT_ACCESSIBILITY_FINISHED = 1226;
  public static final int UI_EVENT_ACCESSIBILITY_INSTALL_APP_UI_SWITCH = 1030;
  public static final int UI_EVENT_ACCESSIBILITY_INSTALL_CHECK_FAILED = 1024;
  public static final int UI_EVENT_ACCESSIBILITY_INSTALL_ERROR = 1027;
  public static final int UI_EVENT_ACCESSIBILITY_INSTALL_FINISH = 1026;
  public static final int UI_EVENT_ACCESSIBILITY_INSTALL_HIDE = 1028;
  public static final int UI_EVENT_ACCESSIBILITY_INSTALL_PROGRESS = 1025;
  public static final int UI_EVENT_ACCESSIBILITY_INSTALL_SHOW = 1029;
  public static final int UI_EVENT_ACTION_TASK_START = 1055;
  public static final int UI_EVENT_ACTION_WRITE_UUID = 1054;
  /**
   * Because fields are sorted by name, related codes can sit far apart here: ADD_APP_INSTALL_TASK
   * (1136), CANCEL_APP_INSTALL_TASK (1137) and ADD_APP_UNINSTALL_TASK (1138) are consecutive
   * values.
   */
  public static final int UI_EVENT_ADD_APP_INSTALL_TASK = 1136;
  public static final int UI_EVENT_ADD_APP_UNINSTALL_TASK = 1138;
  /**
   * The patch-install codes reuse the accessibility-install suffixes but in another numeric order
   * (SHOW 1992, HIDE 1993, ERROR 1994, FINISH 1995, PROGRESS 1996, against PROGRESS 1025 up to
   * SHOW 1029), so no fixed offset maps one family onto the other.
   */
  public static final int UI_EVENT_APKPATCH_INSTALL_ERROR = 1994;
  public static final int UI_EVENT_APKPATCH_INSTALL_FINISH = 1995;
  public static final int UI_EVENT_APKPATCH_INSTALL_HIDE = 1993;
  public static final int UI_EVENT_APKPATCH_INSTALL_PROGRESS = 1996;
  public static final int UI_EVENT_APKPATCH_INSTALL_SHOW = 1992;
  public static final int UI_EVENT_APK_DELETE = 1071;
  public static final int UI_EVENT_APP_ATFRONT = 1038;
  public static final int UI_EVENT_APP_DETAIL_DOWNLOAD_CLICK = 1128;
  public static final int UI_EVENT_APP_DOWNLOAD_ADD = 1015;
  public static final int UI_EVENT_APP_DOWNLOAD_COMPLETE = 1010;
  public static final int UI_EVENT_APP_DOWNLOAD_DELETE = 1009;
  /**
   * App download codes take 1001 to 1010 in the order DOWNLOAD, START, DOWNLOADING,
   * DOWNLOADING_START, PAUSE, SUCC, FAIL, QUEUING, DELETE, COMPLETE; ADD stands apart at 1015 and
   * the update pair at 1021–1022.
   */
  public static final int UI_EVENT_APP_DOWNLOAD_DOWNLOAD = 1001;
  public static final int UI_EVENT_APP_DOWNLOAD_DOWNLOADING = 1003;
  public static final int UI_EVENT_APP_DOWNLOAD_DOWNLOADING_START = 1004;
  public static final int UI_EVENT_APP_DOWNLOAD_FAIL = 1007;
  public static final int UI_EVENT_APP_DOWNLOAD_PAUSE = 1005;
  public static final int UI_EVENT_APP_DOWNLOAD_QUEUING = 1008;
  public static final int UI_EVENT_APP_DOWNLOAD_START = 1002;
  public static final int UI_EVENT_APP_DOWNLOAD_SUCC = 1006;
  public static final int UI_EVENT_APP_DOWNLOAD_UPDATE_DELETE = 1022;
  public static final int UI_EVENT_APP_DOWNLOAD_UPDATE_START = 1021;
  public static final int UI_EVENT_APP_FORBIDDEN = 1047;
  public static final int UI_EVENT_APP_GOBACKGROUND = 1039;
  public static final int UI_EVENT_APP_GOFRONT = 1040;
  public static final int UI_EVENT_APP_INSTALL = 1011;
  public static final int UI_EVENT_APP_STATE_INSTALL = 1013;
  public static final int UI_EVENT_APP_STATE_UNINSTALL = 1014;
  public static final int UI_EVENT_APP_UNINSTALL = 1012;
  public static final int UI_EVENT_APP_UPDATE_IGNORE_LIST_ADD = 1019;
  public static final int UI_EVENT_APP_UPDATE_IGNORE_LIST_DELETE = 1020;
  public static final int UI_EVENT_APP_UPDATE_LIST_CHANGED = 1018;
  /**
   * Despite its UI_EVENT prefix this code is 5101, above UI_EVENT_END (2000) and one past
   * CONNECTION_EVENT_END (5100), so it lies inside none of the bands marked here and a range test
   * on any of them does not match it.
   */
  public static final int UI_EVENT_APP_exit = 5101;
  /**
   * UNKNOWN_APP (1997), AUTOINSTALL_ACCEPT (1998) and AUTOINSTALL_REJECT (1999) take the last
   * three values below UI_EVENT_END, so the top of the UI band has no free code left.
   */
  public static final int UI_EVENT_AUTOINSTALL_ACCEPT = 1998;
  public static final int UI_EVENT_AUTOINSTALL_REJECT = 1999;
  public static final int UI_EVENT_AUTO_DOWNLOAD_PAUSE = 1108;
  public static final int UI_EVENT_AUTO_DOWNLOAD_START = 1107;
  public static final int UI_EVENT_AUTO_DOWNLOAD_TRIGGER_CONDITION = 1111;
  public static final int UI_EVENT_AUTO_NEW_DOWNLOAD_SWITCH_VALUE_CHANGE = 1110;
  public static final int UI_EVENT_AUTO_UPDATE_SWITCH_VALUE_CHANGE = 1109;
  public static final int UI_EVENT_BACKUP_APPLIST_FAIL = 1130;
  public static final int UI_EVENT_BACKUP_APPLIST_SUCCESS = 1129;
  /**
   * UI codes in use run 1001 to 1230 and 1990 to 1999, APKPATCH_DONE included; no constant here
   * uses 1231 to 1989, which leaves room for new UI events below UI_EVENT_END. Two constants given
   * the same value could not be told apart by an int comparison or by eventTypeToString.
   */
  public static final int UI_EVENT_BEGIN = 1000;
  public static final int UI_EVENT_BOOKING_STATUS_CHANGED = 1181;
  public static final int UI_EVENT_CALL_WTLOGIN_LOAD_TICKET = 1100;
  public static final int UI_EVENT_CALL_WTLOGIN_LOGIN = 1098;
  public static final int UI_EVENT_CALL_WTLOGIN_QUIT = 1099;
  public static final int UI_EVENT_CANCEL_APP_INSTALL_TASK = 1137;
  public static final int UI_EVENT_CHECKUPDATE_FAIL = 1017;
  public static final int UI_EVENT_CHECKUPDATE_SUCC = 1016;
  /**
   * CK_ZIP, VIDEO and TP_VIDEO downloads share one layout from their START value: DOWNLOADING +1,
   * PAUSE +2, QUEUING +3, FAIL +4, ADD +5, DELETE +6, SUCC +7. For example CK_ZIP_DOWNLOAD_FAIL is
   * 1207 + 4 = 1211.
   */
  public static final int UI_EVENT_CK_ZIP_DOWNLOADING = 1208;
  public static final int UI_EVENT_CK_ZIP_DOWNLOAD_ADD = 1212;
  public static final int UI_EVENT_CK_ZIP_DOWNLOAD_DELETE = 1213;
  public static final int UI_EVENT_CK_ZIP_DOWNLOAD_FAIL = 1211;
  public static final int UI_EVENT_CK_ZIP_DOWNLOAD_PAUSE = 1209;
  public static final int UI_EVENT_CK_ZIP_DOWNLOAD_QUEUING = 1210;
  public static final int UI_EVENT_CK_ZIP_DOWNLOAD_START = 1207;
  public static final int UI_EVENT_CK_ZIP_DOWNLOAD_SUCC = 1214;
  public static final int UI_EVENT_CLEAR_DOWNLOAD_HISTORY = 1220;
  public static final int UI_EVENT_CLOSE_DIFF_RELATED_FILE_UPLOAD = 1139;
  public static final int UI_EVENT_COLLECTION_FAIL = 1095;
  public static final int UI_EVENT_COLLECTION_SUCCESS = 1094;
  public static final int UI_EVENT_COMPETITIVE_WISEDOWNLOADTIP_DISSMISS = 1127;
  public static final int UI_EVENT_DETAILACTION_DOWNLAOD = 1051;
  public static final int UI_EVENT_DETAILACTION_INSTALL = 1052;
  public static final int UI_EVENT_DETAILACTION_INSTALLED = 1053;
  public static final int UI_EVENT_DIFF_MERGE_FAIL_RELATED_FILE_UPLOAD = 1135;
  public static final int UI_EVENT_DISMISS_TREASURE_BOX_ENTRY = 1126;
  public static final int UI_EVENT_DOWNLOADLIST_READY = 1045;
  public static final int UI_EVENT_DOWNLOAD_FAIL_FOR_NO_ENOUGH_SPACE = 1199;
  public static final int UI_EVENT_END = 2000;
  public static final int UI_EVENT_ENTRANCE_DOWNLOAD_PAGE = 1121;
  public static final int UI_EVENT_ENTRANCE_UPDATE_PAGE = 1122;
  public static final int UI_EVENT_EXTENDED_PROXY_TRIGGER_GETSETTINTG = 1206;
  /**
   * The file family puts FILENAME at 1163, one above START (1162), so each later member is one
   * higher than the shared layout gives: DOWNLOADING is 1164, and SUCC is 1170 rather than 1169.
   */
  public static final int UI_EVENT_FILE_DOWNLOADING = 1164;
  public static final int UI_EVENT_FILE_DOWNLOAD_ADD = 1168;
  public static final int UI_EVENT_FILE_DOWNLOAD_DELETE = 1169;
  public static final int UI_EVENT_FILE_DOWNLOAD_FAIL = 1167;
  public static final int UI_EVENT_FILE_DOWNLOAD_FILENAME = 1163;
  public static final int UI_EVENT_FILE_DOWNLOAD_PAUSE = 1165;
  public static final int UI_EVENT_FILE_DOWNLOAD_QUEUING = 1166;
  public static final int UI_EVENT_FILE_DOWNLOAD_START = 1162;
  public static final int UI_EVENT_FILE_DOWNLOAD_SUCC = 1170;
  public static final int UI_EVENT_FIRST_PAGE_ADAPTER_GET_VIEW_END = 1200;
  public static final int UI_EVENT_FIRST_PAGE_DATA_LOAD = 1197;
  public static final int UI_EVENT_FIRST_RUN_THIS_YYB_VERSION = 1204;
  public static final int UI_EVENT_FLOATING_WINDOW_STATE_CHANGE = 1201;
  public static final int UI_EVENT_GET_BACKUP_APPS_FAIL = 1134;
  public static final int UI_EVENT_GET_BACKUP_APPS_SUCCESS = 1133;
  public static final int UI_EVENT_GET_BACKUP_DEVICELIST_FAIL = 1132;
  public static final int UI_EVENT_GET_BACKUP_DEVICELIST_SUCCESS = 1131;
  public static final int UI_EVENT_GET_TOKENTICKET_FAIL = 1083;
  public static final int UI_EVENT_GET_TOKENTICKET_SUCCESS = 1082;
  public static final int UI_EVENT_GET_UC_MSG_SUCCESS = 1140;
  public static final int UI_EVENT_GET_USERINFO_FAIL = 1085;
  public static final int UI_EVENT_GET_USERINFO_SUCCESS = 1084;
  public static final int UI_EVENT_GET_USER_ACTIVITY_SUCCESS = 1144;
  public static final int UI_EVENT_GET_USER_MACHANISED_DATA_SUCCESS = 1145;
  public static final int UI_EVENT_GET_WXLOGIN_FAIL = 1087;
  public static final int UI_EVENT_GET_WXLOGIN_SUCCESS = 1086;
  public static final int UI_EVENT_GUID_CHANGED = 1184;
  public static final int UI_EVENT_HOTTAB_DOWNLOAD_FILTER_DISMISS = 1143;
  public static final int UI_EVENT_HOTTAB_DOWNLOAD_FILTER_SHOW = 1142;
  public static final int UI_EVENT_IDENTITY_NEED = 1074;
  /**
   * 1990 begins the high cluster 1990–1999 near the top of the UI band, separate from the dense
   * run that ends at 1230.
   */
  public static final int UI_EVENT_INIT_DOWNLOAD_FINISH = 1990;
  public static final int UI_EVENT_INIT_IDENTITY_SUCCESS = 1141;
  public static final int UI_EVENT_INSTALL_FAIL_FOR_NO_ENOUGH_SPACE = 1198;
  public static final int UI_EVENT_LOGIN_CANCEL = 1090;
  public static final int UI_EVENT_LOGIN_FAIL = 1089;
  public static final int UI_EVENT_LOGIN_SUCCESS = 1088;
  public static final int UI_EVENT_LOGIN_WAIT = 1091;
  public static final int UI_EVENT_LOGOUT = 1092;
  public static final int UI_EVENT_MANUAL_DEL_APK = 1221;
  public static final int UI_EVENT_MGR_APK_DEL_FAIL = 1151;
  public static final int UI_EVENT_MGR_APK_DEL_SUCCESS = 1150;
  public static final int UI_EVENT_MGR_MEMORY_CLEAN_FAIL = 1147;
  public static final int UI_EVENT_MGR_MEMORY_CLEAN_SUCCESS = 1146;
  public static final int UI_EVENT_MGR_SAFE_SCAN_FAIL = 1153;
  public static final int UI_EVENT_MGR_SAFE_SCAN_SUCCESS = 1152;
  public static final int UI_EVENT_MGR_SPACE_CLEAN_FAIL = 1149;
  public static final int UI_EVENT_MGR_SPACE_CLEAN_SUCCESS = 1148;
  public static final int UI_EVENT_NEED_SNACKBAR = 1229;
  public static final int UI_EVENT_NEW_PHOTO = 1046;
  public static final int UI_EVENT_NOTIFICATION_STYLE_NEED_HELP_TO_MAIN_THREAD = 1120;
  public static final int UI_EVENT_NOTIFY_ENGINE_REQUEST_SUCCESS = 1205;
  public static final int UI_EVENT_PACKAGE_ADDED = 1222;
  public static final int UI_EVENT_PACKAGE_REMOVED = 1223;
  public static final int UI_EVENT_PACKAGE_REPLACED = 1224;
  public static final int UI_EVENT_PACKAGE_STATE_CHANGE = 1225;
  public static final int UI_EVENT_PHOTOBACKUP_FAILED = 1043;
  public static final int UI_EVENT_PHOTOBACKUP_FINISH = 1044;
  public static final int UI_EVENT_PHOTOBACKUP_START = 1042;
  public static final int UI_EVENT_PLUGIN_CONNECTOR_STATE_CHANGE = 1117;
  public static final int UI_EVENT_PLUGIN_DIALOG_NORMAL_INSTALLED = 1180;
  public static final int UI_EVENT_PLUGIN_DOWNLIST_FAIL = 1118;
  public static final int UI_EVENT_PLUGIN_DOWNLOAD_DELETE = 1106;
  public static final int UI_EVENT_PLUGIN_DOWNLOAD_DOWNLOADING = 1101;
  public static final int UI_EVENT_PLUGIN_DOWNLOAD_FAIL = 1104;
  public static final int UI_EVENT_PLUGIN_DOWNLOAD_PAUSE = 1102;
  public static final int UI_EVENT_PLUGIN_DOWNLOAD_QUEUING = 1105;
  public static final int UI_EVENT_PLUGIN_DOWNLOAD_SUCC = 1103;
  public static final int UI_EVENT_PLUGIN_EXTRACT_FINISH = 1119;
  public static final int UI_EVENT_PLUGIN_INSTALL_FAIL = 1113;
  public static final int UI_EVENT_PLUGIN_INSTALL_FAIL_AND_RETRY = 1123;
  public static final int UI_EVENT_PLUGIN_INSTALL_FINAL_FAIL = 1124;
  public static final int UI_EVENT_PLUGIN_INSTALL_SUCC = 1112;
  public static final int UI_EVENT_PLUGIN_OPEN_FAIL = 1116;
  public static final int UI_EVENT_PLUGIN_PRELOAD_FAIL = 1115;
  public static final int UI_EVENT_PLUGIN_PRELOAD_SUCC = 1114;
  public static final int UI_EVENT_PUSH_MESSAGE_NEW = 1072;
  public static final int UI_EVENT_PUSH_UPDATE_ST = 1073;
  public static final int UI_EVENT_QQ_AUTH_CANCEL = 1064;
  public static final int UI_EVENT_QQ_AUTH_FAIL = 1063;
  public static final int UI_EVENT_QQ_AUTH_FAIL_FOR_WEBVIEW = 1067;
  public static final int UI_EVENT_QQ_AUTH_SUCCESS = 1062;
  public static final int UI_EVENT_QQ_AUTH_SUCCESS_FOR_WEBVIEW = 1068;
  public static final int UI_EVENT_QQ_WRITE_AUTH_FAIL = 1066;
  public static final int UI_EVENT_QQ_WRITE_AUTH_SUCCESS = 1065;
  public static final int UI_EVENT_QREADER_ADD = 1178;
  public static final int UI_EVENT_QREADER_ADD_BOOKSHELF = 1176;
  public static final int UI_EVENT_QREADER_DELETE = 1177;
  public static final int UI_EVENT_QREADER_DOWNLOAD_STATUS = 1175;
  public static final int UI_EVENT_QREADER_READER_PROGRESS = 1174;
  public static final int UI_EVENT_QREADER_UPDATE = 1179;
  public static final int UI_EVENT_QUERY_YYBSDKTASK_FINISHED = 1218;
  public static final int UI_EVENT_ROOT_SILENT_INSTALL_FAIL = 1034;
  public static final int UI_EVENT_ROOT_SILENT_INSTALL_START = 1032;
  public static final int UI_EVENT_ROOT_SILENT_INSTALL_SUCC = 1033;
  public static final int UI_EVENT_ROOT_SILENT_UNINSTALL_FAIL = 1037;
  public static final int UI_EVENT_ROOT_SILENT_UNINSTALL_START = 1035;
  public static final int UI_EVENT_ROOT_SILENT_UNINSTALL_SUCC = 1036;
  public static final int UI_EVENT_SCAN_WIFI_AVALAIBLE = 1186;
  public static final int UI_EVENT_SDK_DOWNLOADTASK_ACTION = 1217;
  public static final int UI_EVENT_SDK_DOWNLOADTASK_UPDATE = 1219;
  public static final int UI_EVENT_SDK_SUBSCRIBE_DOWNLOADTASK = 1216;
  public static final int UI_EVENT_SECURITY_SDK_PIRACY_LIST_CHANGE = 1215;
  public static final int UI_EVENT_SELFUPDATE_UPDATE = 1041;
  public static final int UI_EVENT_SERVER_ENVIRONMENT_CHANGE = 1187;
  public static final int UI_EVENT_SETTING_LOGIN_CANCEL = 1093;
  public static final int UI_EVENT_SETUSERPROFILE_STATUS_CHANGED_FAIL = 1183;
  public static final int UI_EVENT_SETUSERPROFILE_STATUS_CHANGED_SUCC = 1182;
  public static final int UI_EVENT_SHARE_FAIL = 1097;
  public static final int UI_EVENT_SHARE_SUCCESS = 1096;
  public static final int UI_EVENT_SHENGXIN_INSTALL_SWITCH_OPEN = 1227;
  public static final int UI_EVENT_SHOW_TREASURE_BOX_ENTRY = 1125;
  public static final int UI_EVENT_STARTALL_DOWNLOADTASK = 1230;
  public static final int UI_EVENT_ST_DOWNLOAD_REPLACE = 1050;
  public static final int UI_EVENT_SYSTEM_INSTALL_REAL_START = 1203;
  public static final int UI_EVENT_SYSTEM_INSTALL_START = 1023;
  public static final int UI_EVENT_SYSTEM_UNINSTALL_START = 1031;
  public static final int UI_EVENT_TOOLBAR_STATE_CHANGE = 1202;
  /**
   * TP_VIDEO follows the shared download layout from 1188 to 1195 and adds START_PLAY at 1196, one
   * past its SUCC.
   */
  public static final int UI_EVENT_TP_VIDEO_DOWNLOADING = 1189;
  public static final int UI_EVENT_TP_VIDEO_DOWNLOAD_ADD = 1193;
  public static final int UI_EVENT_TP_VIDEO_DOWNLOAD_DELETE = 1194;
  public static final int UI_EVENT_TP_VIDEO_DOWNLOAD_FAIL = 1192;
  public static final int UI_EVENT_TP_VIDEO_DOWNLOAD_PAUSE = 1190;
  public static final int UI_EVENT_TP_VIDEO_DOWNLOAD_QUEUING = 1191;
  public static final int UI_EVENT_TP_VIDEO_DOWNLOAD_START = 1188;
  public static final int UI_EVENT_TP_VIDEO_DOWNLOAD_SUCC = 1195;
  public static final int UI_EVENT_TP_VIDEO_START_PLAY = 1196;
  public static final int UI_EVENT_UNKNOWN_APP = 1997;
  public static final int UI_EVENT_UPDATE_LISTVIEW_CLOSE_GROUP = 1049;
  public static final int UI_EVENT_UPDATE_LISTVIEW_EXPAND_GROUP = 1048;
  /**
   * VIDEO follows the shared download layout from START at 1154, giving SUCC 1154 + 7 = 1161,
   * directly below FILE_DOWNLOAD_START (1162).
   */
  public static final int UI_EVENT_VIDEO_DOWNLOADING = 1155;
  public static final int UI_EVENT_VIDEO_DOWNLOAD_ADD = 1159;
  public static final int UI_EVENT_VIDEO_DOWNLOAD_DELETE = 1160;
  public static final int UI_EVENT_VIDEO_DOWNLOAD_FAIL = 1158;
  public static final int UI_EVENT_VIDEO_DOWNLOAD_PAUSE = 1156;
  public static final int UI_EVENT_VIDEO_DOWNLOAD_QUEUING = 1157;
  public static final int UI_EVENT_VIDEO_DOWNLOAD_START = 1154;
  public static final int UI_EVENT_VIDEO_DOWNLOAD_SUCC = 1161;
  public static final int UI_EVENT_VIDEO_HOST_DOWNLOAD_START = 1171;
  public static final int UI_EVENT_VIDEO_HOST_GET_FAIL = 1173;
  public static final int UI_EVENT_VIDEO_HOST_INSTALLED = 1172;
  public static final int UI_EVENT_VIEBUMBER_SUCC = 1185;
  public static final int UI_EVENT_WRITE_EXTERNAL_STORAGE = 1228;
  public static final int UI_EVENT_WRITE_IDENTITY = 1075;
  public static final int UI_EVENT_WTLOGIN_FAIL = 1078;
  public static final int UI_EVENT_WTLOGIN_GET_IMAGE = 1076;
  public static final int UI_EVENT_WTLOGIN_GET_IMG_FAIL = 1079;
  public static final int UI_EVENT_WTLOGIN_SUCCESS = 1077;
  public static final int UI_EVENT_WTLOGIN_VERIFY_CODE_FAIL = 1081;
  public static final int UI_EVENT_WTLOGIN_VERIFY_CODE_OK = 1080;
  public static final int UI_EVENT_WX_AUTH_CANCEL = 1058;
  public static final int UI_EVENT_WX_AUTH_FAIL = 1057;
  public static final int UI_EVENT_WX_AUTH_FAIL_FOR_WEBVIEW = 1070;
  public static final int UI_EVENT_WX_AUTH_SUCCESS = 1056;
  public static final int UI_EVENT_WX_AUTH_SUCCESS_FOR_WEBVIEW = 1069;
  public static final int UI_EVENT_WX_UNINSTALLED = 1061;
  public static final int UI_EVENT_WX_WRITE_TOKEN_FAIL = 1060;
  public static final int UI_EVENT_WX_WRITE_TOKEN_SUCCESS = 1059;
  
  // Only a few event types have a name here; all others map to an empty string.
  public static String eventTypeToString(int eventType)
  {
    // The cases use numeric literals instead of the constants, so each case is tied to its field
    // only by hand: giving UI_EVENT_APP_GOFRONT a value other than 1040 would leave case 1040
    // still returning that name for the old number.
    switch (eventType)
    {
    // Codes 1024 to 1030 are the seven accessibility-install events, and each returns its field
    // name spelled exactly, so eventTypeToString(UI_EVENT_ACCESSIBILITY_INSTALL_FINISH) passes
    // 1026 and gets back "UI_EVENT_ACCESSIBILITY_INSTALL_FINISH".
    case 1024: 
      return "UI_EVENT_ACCESSIBILITY_INSTALL_CHECK_FAILED";
    case 1025: 
      return "UI_EVENT_ACCESSIBILITY_INSTALL_PROGRESS";
    case 1026: 
      return "UI_EVENT_ACCESSIBILITY_INSTALL_FINISH";
    case 1027: 
      return "UI_EVENT_ACCESSIBILITY_INSTALL_ERROR";
    case 1028: 
      return "UI_EVENT_ACCESSIBILITY_INSTALL_HIDE";
    case 1029: 
      return "UI_EVENT_ACCESSIBILITY_INSTALL_SHOW";
    case 1030: 
      return "UI_EVENT_ACCESSIBILITY_INSTALL_APP_UI_SWITCH";
    // Outside the accessibility run only this background and foreground pair, 1039 and 1040, has a
    // name; the neighbouring UI_EVENT_APP_ATFRONT (1038) falls through to the default.
    case 1039: 
      return "UI_EVENT_APP_GOBACKGROUND";
    case 1040: 
      return "UI_EVENT_APP_GOFRONT";
    // Any other int lands here, including defined codes such as 1001
    // (UI_EVENT_APP_DOWNLOAD_DOWNLOAD), zero, negatives and every code of the non-UI bands, and
    // the result is an empty String rather than null, so an empty result does not show whether the
    // code is defined in this class.
    default: 
      return "";
    }
  }
}
