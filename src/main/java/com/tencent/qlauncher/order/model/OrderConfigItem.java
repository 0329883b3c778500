/*
 * Reads the home-screen layout that the device's built-in launcher keeps in its content provider,
 * so the layout can be reproduced. The newOrderConfig factory picks a ROM-specific subclass.
 * queryOrder first runs parseOrderConfig, which picks from the bundled asset order/order.xml the
 * first item block that matches this ROM and the installed launcher version. It then queries the
 * launcher's provider with those column names, sorts the rows into folders and applications, and
 * resolves each application against installed activities. Overridable parse* hooks let brand
 * subclasses adjust raw column values. Error codes build up in one static OrderException that
 * every instance and isBackupSuccess share.
 */
package com.tencent.qlauncher.order.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;

import com.tencent.qlauncher.order.OrderDBFieldInfo;
import com.tencent.qlauncher.order.OrderQubeConstant;
import com.tencent.qlauncher.order.QLauncherOrderManager;
import com.tencent.qlauncher.order.db.QLauncherOrderDBHelper;
import com.tencent.qlauncher.order.model.base.OrderFolderInfo;
import com.tencent.qlauncher.order.model.base.OrderItemInfo;
import com.tencent.qlauncher.order.model.base.OrderWorkspaceItemInfo;
import com.tencent.qlauncher.order.model.brand.EUIConfigItem;
import com.tencent.qlauncher.order.model.brand.EmuiConfigItem;
import com.tencent.qlauncher.order.model.brand.FLYMEConfigItem;
import com.tencent.qlauncher.order.model.brand.NubiaConfigItem;
import com.tencent.qlauncher.order.model.brand.OPPOConfigItem;
import com.tencent.qlauncher.order.model.brand.QikuConfigItem;
import com.tencent.qlauncher.order.model.brand.QlauncherConfigItem;
import com.tencent.qlauncher.order.model.brand.VIVOConfigIem;
import com.tencent.qlauncher.order.model.brand.VibeRomConfigItem;
import com.tencent.qlauncher.order.model.brand.VibeUIConfigItem;
import com.tencent.qlauncher.order.model.brand.YulongConfigItem;
import com.tencent.qlauncher.order.util.OrderQubeApplicationDebugUtils;
import com.tencent.qlauncher.order.util.OrderQubeDeviceUtils;
import com.tencent.qlauncher.order.util.OrderQubePackageManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class OrderConfigItem {

    /**
     * Fallback folder title, used whenever a real title cannot be read or resolved.
     */
    protected static final String COMMON_FOLDER_NAME = "folder";

    protected Context mContext;
    protected PackageManager mPackageManager;
    /**
     * ROM name matched against each rom element's rom_type attribute in order.xml; it is
     * "qlauncher" when loading from the order provider.
     */
    private String mROM;
    /**
     * Resources of the launcher package, loaded lazily by getFolderTitle and reused for every
     * later folder row; queryOrder sets it back to null when it finishes.
     */
    protected Resources resources = null;

    public final static int ITEM_TYPE_APPLICATION = 0;
    public final static int ITEM_TYPE_FOLDER = 4;

    /**
     * Container ids that mark an item as lying directly on the desktop or in the hotseat; any
     * other container value is treated as the id of a folder row.
     */
    protected static final long CONTAINER_DESKTOP = -100;
    protected static final long CONTAINER_HOTSEAT = -101;

    /**
     * Resolved top-level applications; queryOrder appends to it and never clears it.
     */
    protected ArrayList<OrderWorkspaceItemInfo> mItems;
    /**
     * Folders read by queryOrder; transferToApp and transferToQlauncherApp add application rows to
     * the contents of the folder whose id equals their container.
     */
    protected ArrayList<OrderFolderInfo> mFolders;
    /**
     * Intents for built-in apps, keyed 1, 2 and 4 by initDeviceApp; transferToApp removes an entry
     * once it matches, so each key is given to at most one item.
     */
    SparseArray<Intent> deviceAppIntentMap = new SparseArray<Intent>();
    /**
     * Grid extents grown by initLayoutScale: mDesktop for desktop rows, mDockbar for hotseat rows.
     */
    private Container mDesktop;
    private Container mDockbar;

    private static final String ORDER_CONFIG_ASSETS_DIR_NAME = "order";
    private static final String ORDER_CONFIG_FILE_NAME = "order.xml";
    private final static String ORDER_CONFIG_PATH = ORDER_CONFIG_ASSETS_DIR_NAME + File.separator + ORDER_CONFIG_FILE_NAME;

    /**
     * Largest screen index seen among the rows read, after parseScreen; it stays 0 when there are
     * no rows.
     */
    private int mMaxPageIndex = 0;

    /**
     * Static, so newOrderConfig must set it before any constructor runs, because initRom reads it;
     * it also changes how parseOrderConfig and queryOrder behave for every instance.
     */
    private static boolean isLoadFromOrderProvider = false;

    /**
     * 日志tag
     */
    public static String tag = "OrderConfigItem";

    /**
     * One static error record shared by all instances and by isBackupSuccess; each failure path
     * overwrites errorId, so after queryOrder returns false it holds the last code set: 1 ROM
     * mismatch, 2 config parse error, 3 launcher not a home activity, 4 or 5 package or version
     * check, 7 cursor read error, 8 nothing found, 10 backup flag read error.
     */
    private static OrderQubeConstant.OrderException mOrderException = new OrderQubeConstant.OrderException();

    /**
     * The ROM and the device-app intents are read at construction. Because mROM depends on the
     * static provider flag, instances should be created through newOrderConfig.
     */
    public OrderConfigItem(Context context) {
        this.mContext = context;
        mPackageManager = context.getPackageManager();
        mROM = initRom();
        initDeviceApp();
        mItems = new ArrayList<OrderWorkspaceItemInfo>();
        mFolders = new ArrayList<OrderFolderInfo>();
        mDesktop = new Container(CONTAINER_DESKTOP);
        mDockbar = new Container(CONTAINER_HOTSEAT);
    }

    /**
     * Gets the ROM name from OrderQubeDeviceUtils.getRom. In provider mode it is replaced with
     * "qlauncher", so the order.xml block for that name is chosen no matter what the device runs.
     */
    private String initRom() {
        String rom = OrderQubeDeviceUtils.getRom(mContext);
        Logd(tag, "initRom()= " + rom);
        if (isLoadFromOrderProvider)
            rom = "qlauncher";
        return rom;
    }

    /**
     * 解析配置文件，返回与当前rom匹配的配置
     */
    private OrderDBFieldInfo parseOrderConfig() {
        // This variable is never assigned, so every path that does not return a matched item ends
        // up returning null.
        OrderDBFieldInfo result = null;

        // Values from the matching rom's default element; initByConfig uses them as the base for
        // each later item element.
        OrderDBFieldInfo defaultItem = null;
        InputStream is = null;
        try {
            is = mContext.getAssets().open(ORDER_CONFIG_PATH);
            // Walks the asset as a stream of pull-parser events until END_DOCUMENT. A rom element
            // opens a matching section, its default and item children are read only inside that
            // section, and the section's end tag stops the search.
            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(is, "utf-8");
            String tagName;
            int eventType = pullParser.getEventType();
            // Stays true after the matching rom starts. The extra TextUtils.equals checks below
            // also confine default and item handling to the matching section.
            boolean isRomOk = false;// 标记rom是否匹配
            String romName = null;
            // Loops until a qualifying item returns early, the matching rom section closes, the
            // document ends, or an exception is thrown.
            while (true) {
                // 判断是否结束
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                tagName = pullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (CONFIG_KEY.TAG_ROM.equalsIgnoreCase(tagName)) {
                            romName = pullParser.getAttributeValue(null, CONFIG_KEY.KEY_ROM_TYPE);
                            // Exact, case-sensitive match of rom_type against mROM; only the tag
                            // names are compared ignoring case.
                            if (TextUtils.equals(romName, mROM)) {
                                isRomOk = true;
                                Logd(tag, "1---rom is ok, rom=" + romName);
                            } else {
                                // Each non-matching rom records code 1; a later match that yields
                                // an item resets it to 0.
                                mOrderException.errorId = 1;
                            }
                        } else if (CONFIG_KEY.TAG_ITEM_DEFAULT.equalsIgnoreCase(tagName)) {
                            if (isRomOk && TextUtils.equals(romName, mROM)) {
                                defaultItem = initByConfig(pullParser);
                                Logd(tag, "2---initByConfig " + defaultItem.toString());
                            }
                        } else if (CONFIG_KEY.TAG_ITEM.equalsIgnoreCase(tagName)) {
                            if (isRomOk && TextUtils.equals(romName, mROM)) {

                                boolean isVersionOk = true;
                                // Attributes present on this item element override the default
                                // element's values. For example, default start_page="1" with item
                                // start_page="0" gives startPage 0.
                                OrderDBFieldInfo overrideInitItem = initByConfig(pullParser, defaultItem);

                                // Provider mode accepts the first item in the section without
                                // checking the installed launcher or its version.
                                if (isLoadFromOrderProvider)
                                    return overrideInitItem;
                                // Otherwise an item counts only if its package is installed as a
                                // home activity and its version is at least version_name; if it
                                // fails, the loop goes on to the next item in the same section.
                                isVersionOk = parseTagItem(overrideInitItem, overrideInitItem.packageName);
                                if (isVersionOk) {
                                    Logd(tag, "3---overrideInitConfig " + overrideInitItem.toString());
                                    mOrderException.errorId = 0;
                                    return overrideInitItem;
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // When the matching rom section closes without an accepted item, null is
                        // returned right away, so later rom elements with the same name are never
                        // looked at.
                        if (CONFIG_KEY.TAG_ROM.equalsIgnoreCase(tagName)) {
                            // 匹配的rom结束时仍没有可用的配置
                            if (TextUtils.equals(romName, mROM))
                                return result;
                            isRomOk = false;
                        }
                        break;
                }
                // 处理下一个元素
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            // A missing asset, malformed XML or a non-numeric start_page or item-type attribute
            // thrown from initByConfig all end here as code 2, with null returned.
            Loge(tag, "\u89e3\u6790  config\u6587\u4ef6\u51fa\u9519! \n" + Log.getStackTraceString(e));
            mOrderException.errorId = 2;
            mOrderException.errorString = Log.getStackTraceString(e);
        } finally {
            try {
                // The stream is closed on every path, including the early returns inside the loop.
                if (is != null)
                    is.close();
            } catch (IOException e) {
                Loge(tag, "\u5173\u95edio\u51fa\u9519 \n" + Log.getStackTraceString(e));
            }
        }
        return result;
    }

    /**
     * Returns true only when the launcher package from the item is a home activity, is installed,
     * and has a version not lower than the configured version_name. Otherwise it returns false and
     * sets errorId to 3, 4 or 5.
     */
    private boolean parseTagItem(OrderDBFieldInfo orderDBFieldInfo, String packageName) {
        boolean result = false;
        boolean needBreak = false;
        int errorId = 0;
        // The home-activity check comes first, so a launcher that is installed but not registered
        // for HOME fails with code 3 before any version lookup.
        needBreak = isContainConfigLauncher(orderDBFieldInfo, packageName);
        if (!needBreak) {
            errorId = 3;
            mOrderException.errorId = errorId;
            return false;
        }
        // 桌面包名没有问题
        if (TextUtils.isEmpty(orderDBFieldInfo.packageName)
                || TextUtils.isEmpty(orderDBFieldInfo.versionName)) {
            // An item with no package_name or no version_name cannot be checked and fails with
            // code 5.
            errorId = 5;
        } else {
            try {
                PackageInfo launcherPkg = mPackageManager.getPackageInfo(
                        orderDBFieldInfo.packageName, 0);
                if (launcherPkg == null) {
                    mOrderException.errorId = 4;
                    return false;
                }
                String launcherVersion = launcherPkg.versionName;
                // The installed versionName is the first argument, so compare >= 0 means installed
                // is the same as or newer than configured. For example, an item marked 6.0 accepts
                // an installed 6.1 but not 5.9.
                int compare = OrderQubeDeviceUtils.compare(launcherVersion,
                        orderDBFieldInfo.versionName);
                OrderQubeApplicationDebugUtils
                        .Logd(tag + "parseTagItem", "config version="
                                + orderDBFieldInfo.versionName + ",launcher version="
                                + launcherVersion);
                if (compare >= 0)
                    return true;
                else
                    errorId = 5;
            } catch (PackageManager.NameNotFoundException e) {
                Loge(tag, "parseTagItem item tag package not found exception");
                errorId = 5;
            }
        }
        // Reached by the missing-field, older-version and package-not-found paths; all of them
        // record code 5.
        mOrderException.errorId = errorId;
        return result;
    }

    /**
     * 查看当前系统有没有包含配置的桌面包名
     */
    private boolean isContainConfigLauncher(OrderDBFieldInfo orderDBFieldInfo, String packageName) {
        // Lists the activities that answer the HOME intent and looks for one whose package equals
        // packageName. A null or empty list is treated as a miss, and entries with no activityInfo
        // are skipped.
        List<ResolveInfo> homeActivities = OrderQubePackageManager
                .queryHomeActivities(mContext);
        boolean result = false;
        if (homeActivities == null || homeActivities.isEmpty()) {
            Loge(tag, "isContainConfigLauncher -> can not query home activity!");
            return false;
        }
        for (ResolveInfo info : homeActivities) {
            if (info == null) {
                continue;
            }
            if (info.activityInfo == null) {
                continue;
            }
            String configLauncherPackageName =
                    info.activityInfo.packageName;
            if (TextUtils.equals(configLauncherPackageName, packageName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 以默认配置为基础，用当前标签的属性覆盖
     */
    private OrderDBFieldInfo initByConfig(XmlPullParser pullParser, OrderDBFieldInfo defaultItem) {
        // Returns a fresh OrderDBFieldInfo built from defaultItem, or a blank one when there is no
        // default, and then overwrites each field whose attribute appears on the current element.
        OrderDBFieldInfo result;
        result = defaultItem != null ? new OrderDBFieldInfo(defaultItem) : new OrderDBFieldInfo();
        // 1.获取配置参数
        int count = pullParser.getAttributeCount();
        String key;
        // Attribute names are matched ignoring case; attributes with unknown names are silently
        // skipped.
        for (int i = 0; i < count; i++) {
            key = pullParser.getAttributeName(i);

            if (key.equalsIgnoreCase(CONFIG_KEY.KEY_AUTHORITY)) {
                result.authority = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_PACKAGE_NAME)) {
                result.packageName = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_VERSION_NAME)) {
                result.versionName = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_TABLE)) {
                result.table = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_START_PAGE)) {
                // Integer.parseInt throws on a non-numeric value, which aborts parseOrderConfig
                // with error code 2.
                result.startPage = Integer.parseInt(pullParser.getAttributeValue(i));
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_ITEM_TYPE_APPLICATION)) {
                result.itemTypeApplication = Integer.parseInt(pullParser.getAttributeValue(i));
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_ITEM_TYPE_FOLDER)) {
                // item_type_folder takes several values separated by "/". For example, "2/3"
                // becomes [2, 3], and a row whose item type is in this list is read as a folder.
                String resultString = pullParser.getAttributeValue(i);
                String[] resultArray = resultString.split("/");
                List<Integer> dataList = new ArrayList<Integer>();
                for (int j = 0; j < resultArray.length; j++) {
                    dataList.add(Integer.parseInt(resultArray[j]));
                }
                result.itemTypeFolder = dataList;
            }
            // 2.获取数据库字段参数
            else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_ID)) {
                // The db_* attributes give the launcher table's column names; queryOrder uses them
                // both as the query projection and to look up values in each row.
                result.columns.id = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_INTENT)) {
                result.columns.intent = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_TITLE)) {
                result.columns.title = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_CONTAINER)) {
                result.columns.container = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_SCREEN)) {
                result.columns.screen = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_CELLX)) {
                result.columns.cellX = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_CELLY)) {
                result.columns.cellY = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_ITEMTYPE)) {
                result.columns.itemType = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_PACKAGE_NAME)) {
                result.columns.packageName = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_CLASS_NAME)) {
                result.columns.className = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_APP_TYPE)) {
                result.columns.appType = pullParser.getAttributeValue(i);
            } else if (key.equalsIgnoreCase(CONFIG_KEY.KEY_DB_DEVICE_APP_TYPE)) {
                result.columns.deviceAppType = pullParser.getAttributeValue(i);
            }
        }
        return result;
    }

    /**
     * Used for the default element, which has no base of its own.
     */
    private OrderDBFieldInfo initByConfig(XmlPullParser pullParser) {
        return initByConfig(pullParser, null);
    }

    /**
     * 使用工厂方法创建
     */
    public static OrderConfigItem newOrderConfig(Context context, boolean fromOrderProvider) {
        // ROM checks run in a fixed order and the first one that matches picks the subclass, so a
        // device that meets more than one check gets the earliest class in the chain.
        OrderConfigItem mConfig;
        // Must be set before any constructor below, because initRom reads it while the object is
        // being built.
        isLoadFromOrderProvider = fromOrderProvider;
        if (OrderQubeDeviceUtils.isColorOS()) {
            mConfig = new OPPOConfigItem(context);
        } else if (OrderQubeDeviceUtils.isEmuiSystem(context)) {
            mConfig = new EmuiConfigItem(context);
        } else if (OrderQubeDeviceUtils.isFlymeOS()) {
            mConfig = new FLYMEConfigItem(context);
        } else if (OrderQubeDeviceUtils.isFuntouchOS()) {
            mConfig = new VIVOConfigIem(context);
        } else if (OrderQubeDeviceUtils.isEUI()) {
            mConfig = new EUIConfigItem(context);
        } else if (OrderQubeDeviceUtils.isQiku()) {
            mConfig = new QikuConfigItem(context);
        } else if (OrderQubeDeviceUtils.isYulong()) {
            mConfig = new YulongConfigItem(context);
        } else if (OrderQubeDeviceUtils.isNubia()) {
            mConfig = new NubiaConfigItem(context);
        } else if (OrderQubeDeviceUtils.isVibeUI()) {
            mConfig = new VibeUIConfigItem(context);
        } else if (OrderQubeDeviceUtils.isVibeRom()) {
            mConfig = new VibeRomConfigItem(context);
        } else {
            mConfig = new OrderConfigItem(context);
        }
        // In provider mode the brand instance built above is replaced with a QlauncherConfigItem.
        if (isLoadFromOrderProvider) mConfig = new QlauncherConfigItem(context);
        return mConfig;
    }

    /**
     * Returns the shared static record, so it can show codes set by other instances or by
     * isBackupSuccess.
     */
    public OrderQubeConstant.OrderException getFailException() {
        return mOrderException;
    }

    /**
     * 读取原厂桌面数据库中的布局
     */
    public boolean queryOrder() {
        // Without a configuration that matches the ROM and the launcher, nothing is queried and
        // the error code already set by parsing is kept.
        OrderDBFieldInfo orderDBFieldInfo = parseOrderConfig();
        if (orderDBFieldInfo == null) {
            Loge(tag, "\u5e03\u5c40\u914d\u7f6e\u672a\u9002\u914d\uff01");
            return false;
        }

        String jingqueWhere = null;

        // The projection is built from the configured column names, and the query has no selection
        // or sort order, so every row of the table is read.
        final String[] COLUMNS_ARRAY = orderDBFieldInfo.columns.getArray();
        List<OrderWorkspaceItemInfo> dbItemList = new ArrayList<OrderWorkspaceItemInfo>();
        Cursor c = mContext.getContentResolver().query(
                Uri.parse("content://" + orderDBFieldInfo.authority + "/" + orderDBFieldInfo.table),
                COLUMNS_ARRAY, jingqueWhere, null, null);
        if (c == null) {
            Loge(tag, "\u83b7\u53d6\u539f\u5382rom\u5e03\u5c40\u6570\u636e\u5e93\u6570\u636e\u5931\u8d25");
            return false;
        } else {
            OrderItemInfo tempInfo;
            try {
                // Each row is first read into a generic OrderItemInfo through the overridable
                // parse* hooks, then sorted by item type. Rows whose type is neither a folder type
                // nor the application type are dropped.
                if (c != null && c.moveToFirst()) {
                    do {
                        tempInfo = new OrderItemInfo();
                        tempInfo.id = parseId(c.getLong(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.id)));
                        tempInfo.title = c.getString(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.title));
                        // Screen, cell and container values are stored after the hooks run, so
                        // initLayoutScale sees the adjusted values.
                        tempInfo.screen = parseScreen(orderDBFieldInfo, c.getInt(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.screen)));
                        tempInfo.cellX = parseCellX(c.getInt(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.cellX)));
                        tempInfo.cellY = parseCellY(c.getInt(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.cellY)));
                        tempInfo.itemType = parseItemType(c.getInt(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.itemType)));
                        tempInfo.container = parseContainer(c.getLong(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.container)));

                        // 解析UI布局
                        initLayoutScale(tempInfo);

                        // itemTypeFolder is a List<Integer>, so the int itemType is boxed before
                        // contains compares it.
                        if (orderDBFieldInfo.itemTypeFolder.contains(tempInfo.itemType)) {
                            // 文件夹类型处理
                            OrderFolderInfo tempFolder = transferToFolder(tempInfo, orderDBFieldInfo.packageName);
                            if (tempFolder != null) {

                                mFolders.add(tempFolder);
                                Logd(tag, tempFolder.toString());
                            }
                        } else if (tempInfo.itemType == orderDBFieldInfo.itemTypeApplication) {
                            // Optional columns are read only when order.xml names them; an unnamed
                            // column leaves the field as it was copied from the row.
                            OrderWorkspaceItemInfo workspaceInfo = new OrderWorkspaceItemInfo(
                                    tempInfo);
                            if (!TextUtils.isEmpty(orderDBFieldInfo.columns.intent))
                                workspaceInfo.intent = parseIntent(c.getString(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.intent)));
                            if (!TextUtils.isEmpty(orderDBFieldInfo.columns.packageName))
                                workspaceInfo.packageName = parsePackageName(c.getString(
                                        c.getColumnIndexOrThrow(orderDBFieldInfo.columns.packageName)));
                            if (!TextUtils.isEmpty(orderDBFieldInfo.columns.className))
                                workspaceInfo.className = parseClassName(c.getString(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.className)));
                            if (!TextUtils.isEmpty(orderDBFieldInfo.columns.appType))
                                workspaceInfo.appType = parseAppType(c.getInt(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.appType)));
                            if (!TextUtils.isEmpty(orderDBFieldInfo.columns.deviceAppType))
                                workspaceInfo.deviceAppType = parseDeviceAppType(c.getInt(c.getColumnIndexOrThrow(orderDBFieldInfo.columns.deviceAppType)));
                            // Applications are held back until every row has been read, so all
                            // folders are already in mFolders when containers are matched to
                            // folder ids below.
                            dbItemList.add(workspaceInfo);
                        }
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                // Any failure while reading rows, such as a missing column name from
                // getColumnIndexOrThrow, throws away the whole load with code 7. Folders already
                // added to mFolders stay there.
                mOrderException.errorId = 7;
                mOrderException.errorString = Log.getStackTraceString(e);
                Loge(tag, "\u8bfb\u53d6\u6570\u636e\u5931\u8d25 \n" + Log.getStackTraceString(e));
                return false;
            } finally {
                if (c != null)
                    c.close();
            }

            OrderWorkspaceItemInfo tempItemInfo;
            // Each item either becomes a top-level entry in mItems, is added to a folder's
            // contents (null returned), or is dropped because it cannot be resolved (also null).
            for (OrderWorkspaceItemInfo workspaceItemInfo : dbItemList) {
                if (isLoadFromOrderProvider)
                    tempItemInfo = transferToQlauncherApp(workspaceItemInfo);
                else
                    tempItemInfo = transferToApp(workspaceItemInfo);
                if (tempItemInfo != null) {
                    mItems.add(tempItemInfo);
                    Logd(tag, tempItemInfo.toString());
                }
            }
            // Clears the launcher Resources that getFolderTitle cached, so they are not held after
            // the load.
            if (resources != null)
                resources = null;
            // An empty result counts as a failure even though the query itself succeeded.
            if (mItems.size() == 0 && mFolders.size() == 0) {
                mOrderException.errorId = 8;
                return false;
            }

            // After a successful provider-mode load, the backup flag in the settings table is
            // cleared.
            if (isLoadFromOrderProvider)
                disableProviderMark();

            return true;
        }
    }

    /**
     * 检查设置表中是否记录了备份成功的标记
     */
    public static boolean isBackupSuccess(Context context) {
        // Reads the settings row whose key is backup_order_success; the flag counts as set only
        // when its value column is exactly "1".
        String selection = "key = ?";
        String selectionArgs[] = {"backup_order_success"};
        Cursor cursor = context.getContentResolver().query(QLauncherOrderDBHelper.URI_SETTING, null, selection, selectionArgs, null);
        if (cursor == null) {
            return false;
        }
        // No matching row means no backup; the cursor is closed on this path as well as in the
        // finally block below.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        boolean isBackupSuccess = false;
        try {
            String value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
            isBackupSuccess = (!TextUtils.isEmpty(value) && TextUtils.equals(value, "1")) ? true : false;
        } catch (Exception e) {
            isBackupSuccess = false;
            // Writes to the same static error record that queryOrder instances use.
            mOrderException.errorId = 10;
            Loge(tag, Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isBackupSuccess;
    }

    /**
     * 清除备份成功的标记
     */
    private void disableProviderMark() {
        // Clears the flag that isBackupSuccess reads.
        QLauncherOrderManager manager = new QLauncherOrderManager(mContext);
        manager.setBackupOrderSuccess(false);
    }

    /**
     * 解析数据库字段id
     */
    protected long parseId(long originalId) {
        // Default hooks return the raw column value; brand subclasses can override them to convert
        // their launcher's encoding.
        return originalId;
    }

    /**
     * 按配置文件配置的startpage换算屏幕序号
     */
    protected int parseScreen(OrderDBFieldInfo orderDBFieldInfo, int originalScreenValue) {
        // Moves screens so that the configured start page becomes 0, and clamps anything before it
        // to 0. For example, with startPage 1, screen 3 becomes 2 and screen 0 stays 0.
        return Math.max(originalScreenValue - orderDBFieldInfo.startPage, 0);
    }

    protected int parseCellX(int originalCellX) {
        return originalCellX;
    }

    protected int parseCellY(int originalCellY) {
        return originalCellY;
    }

    protected int parseItemType(int originalItemType) {
        return originalItemType;
    }

    /**
     * 解析launcher中的container字段
     */
    protected long parseContainer(long originalContainer) {
        // Every branch returns the input value. Desktop (-100) and hotseat (-101) keep their
        // meaning, and any other value is later compared with folder ids.
        long result;
        if (originalContainer == CONTAINER_DESKTOP) {
            result = CONTAINER_DESKTOP;
        } else if (originalContainer == CONTAINER_HOTSEAT) {
            result = CONTAINER_HOTSEAT;
        } else {
            result = originalContainer;
        }
        return result;
    }

    /**
     * Default identity hooks for the optional columns read in queryOrder.
     */
    protected String parsePackageName(String packageName) {
        return packageName;
    }

    protected String parseClassName(String className) {
        return className;
    }

    protected int parseAppType(int appType) {
        return appType;
    }

    protected int parseDeviceAppType(int deviceAppType) {
        return deviceAppType;
    }

    /**
     * OrderItemInfo转化成OrderFolderInfo
     */
    private OrderFolderInfo transferToFolder(OrderItemInfo item, String packageName) {
        // The folder takes id, coordinates and container from the row, and its raw title is turned
        // into a display string by getFolderTitle.
        OrderFolderInfo folder = new OrderFolderInfo(item);
        String temp = folder.title == null ? null : folder.title.toString();// 标题解析
        folder.title = getFolderTitle(packageName, temp);
        return folder;
    }

    protected String getFolderTitle(String packageName, String folderName) {
        // An empty title or package gives "folder", a plain title is returned unchanged, and a
        // reference of the form package:string/name is looked up in the launcher's own string
        // resources.
        String result = COMMON_FOLDER_NAME;
        // 1.检测数据库传过来的参数
        if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(packageName)) {
            return result;
        }
        // 2.资源引用形式为：包名+:string/+res中的名称
        if (!folderName.startsWith(packageName + ":string")) {// 不是资源引用，直接使用原名称
            // For example, with package com.example.home, a title "Tools" is returned as it is,
            // while "com.example.home:string/tools" goes on to the resource lookup.
            return folderName;
        }
        // 3.获取资源文件中的文件夹名称
        if (resources == null) {
            // Loaded once and reused for later folders until queryOrder clears it; if the package
            // cannot be found, the default title is used.
            try {
                resources = mPackageManager.getResourcesForApplication(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                Loge(tag, Log.getStackTraceString(e));
                return result;
            }
        }
        if (resources != null) {
            try {
                // The part after the last "/" is the resource entry name. For
                // "com.example.home:string/tools" this gives "tools", which getIdentifier resolves
                // in the string type of that package.
                int i = folderName.lastIndexOf("/");
                if (i == -1) {// 3.1如果"/"没有了，统一使用默认值
                    return result;
                }
                String title = folderName.substring(i + 1);
                // getIdentifier returns 0 when there is no such entry, so the default title is
                // kept.
                int strResId = resources.getIdentifier(title, "string", packageName);
                if (strResId <= 0) {// 3.2没有获取到，使用默认值
                    return result;
                }
                result = resources.getString(strResId);
            } catch (Exception e) {
                // 保持默认值
            }
        }
        return result;
    }

    /**
     * 直接使用数据库字段
     */
    protected String getFolderTitleWithoutProcessing(String folderName) {
        // Uses the stored title as it is, or "folder" when it is empty, without any resource
        // lookup.
        String result = COMMON_FOLDER_NAME;
        if (!TextUtils.isEmpty(folderName)) {
            result = folderName;
        }
        return result;
    }

    /**
     * Provider-mode resolution: it needs both a package and a class name, but does not check that
     * the app is installed.
     */
    private OrderWorkspaceItemInfo transferToQlauncherApp(OrderWorkspaceItemInfo item) {
        if (TextUtils.isEmpty(item.packageName) || TextUtils.isEmpty(item.className)) {
            return null;
        }
        // A container that is not desktop or hotseat is looked up among the folders. On a match,
        // the item's id is set to -1, its coordinates are cleared, and it becomes folder content
        // instead of a top-level item. A container with no matching folder leaves the item
        // top-level.
        if (!(item.container == CONTAINER_DESKTOP || item.container == CONTAINER_HOTSEAT)) {
            for (OrderFolderInfo fi : mFolders) {
                if (fi.id == item.container) {
                    item.id = -1;
                    item.clearCoordinates();
                    fi.contents.add(item);
                    return null;
                }
            }
        }
        return item;
    }

    /**
     * 与本地安装的applist进行对比
     */
    private OrderWorkspaceItemInfo transferToApp(OrderWorkspaceItemInfo item) {
        // 优先使用Intent中的组件信息
        if (item.intent != null && item.intent.getComponent() != null) {
            // When a stored intent names a component, that component replaces any separately
            // stored package and class name.
            item.packageName = item.intent.getComponent().getPackageName();
            item.className = item.intent.getComponent().getClassName();
        }
        // activityInfo decides the outcome: if it stays null, the item is dropped.
        ActivityInfo activityInfo = null;
        Intent intent = null;
        ComponentName cn;

        // 包名可以
        if (!TextUtils.isEmpty(item.packageName)) {
            // 类名可以
            if (!TextUtils.isEmpty(item.className)) {
                // 配置的应用可能没有安装
                try {
                    // Looks up the exact activity. If it is not installed, only a log is written
                    // and the launch-intent fallback below is tried.
                    activityInfo = OrderQubePackageManager.getActivityInfo(mContext,
                            new ComponentName(item.packageName, item.className), 0);
                } catch (PackageManager.NameNotFoundException e) {

                    Loge(tag + "transferToApp", "not found application"
                            + "(pkgName=" + item.packageName + ",clsName=" + item.className + ")\n" + e);
                }
                // 匹配出默认软件的类型
                for (int i = 0; i < deviceAppIntentMap.size(); i++) {
                    // The device-app intents are compared with the item's original package and
                    // class, whether or not the activity was found.
                    Intent tempIntent = deviceAppIntentMap.valueAt(i);
                    if (tempIntent == null || tempIntent.getComponent() == null) {
                        continue;
                    }
                    String deviceAppPkg = tempIntent.getComponent().getPackageName();
                    String deviceAppCls = tempIntent.getComponent().getClassName();
                    if (TextUtils.equals(deviceAppPkg, item.packageName)
                            && TextUtils.equals(deviceAppCls, item.className)) {
                        // The map key (1, 2 or 4) becomes the item's deviceAppType. Removing it
                        // means that a second item with the same component keeps its own
                        // deviceAppType.
                        item.deviceAppType = deviceAppIntentMap.keyAt(i);
                        deviceAppIntentMap.remove(item.deviceAppType);
                        break;
                    }
                }
            }
            // If the exact activity is missing or no class was stored, the package's launch intent
            // is used, and its component becomes the activity.
            if (activityInfo == null) {
                intent = null;
                try {
                    intent = OrderQubePackageManager.getLaunchIntentForPackage(mContext, item.packageName);
                } catch (Exception e) {

                    Loge(tag + "transferToApp", "not found application intent " + "(pkgName=" + item.packageName + ")\n" + e);
                }
                if (intent != null) {
                    cn = intent.getComponent();
                    if (null != cn) {
                        try {
                            activityInfo = OrderQubePackageManager.getActivityInfo(mContext, cn, 0);
                        } catch (PackageManager.NameNotFoundException e) {

                            Loge(tag + "transferToApp", "not found ActivityInfo " + "(" + cn.toString() + ")\n" + e);
                        }
                    }
                    // The launch intent replaces the stored one, even when its activity then
                    // cannot be resolved.
                    item.intent = intent;
                }

            }
            // appType is worked out for every item that has a package, including ones later
            // dropped for having no activity.
            item.appType = OrderQubePackageManager.getAppType(mContext, item.packageName);
        }
        if (activityInfo != null) {
            // A new item is built from the resolved activity, with the installed label as its
            // title. Only the coordinates, deviceAppType and appType are copied from the database
            // row.
            OrderWorkspaceItemInfo realApp = new OrderWorkspaceItemInfo(activityInfo);
            realApp.title = activityInfo.loadLabel(mPackageManager);
            realApp.setCoordinates(item.container, item.screen, item.cellX, item.cellY);
            realApp.deviceAppType = item.deviceAppType;
            realApp.appType = item.appType;
            // Same folder placement as in transferToQlauncherApp, except that the id comes from
            // the activity-built item and is not reset to -1.
            if (!(realApp.container == CONTAINER_DESKTOP || realApp.container == CONTAINER_HOTSEAT)) {
                for (OrderFolderInfo fi : mFolders) {
                    if (fi.id == realApp.container) {
                        realApp.clearCoordinates();
                        fi.contents.add(realApp);
                        return null;
                    }
                }
            }
            return realApp;
        }
        return null;
    }

    /**
     * Only non-null intents are stored, so a missing built-in app leaves its key (1 from
     * getPhoneIntent, 2 from getPeopleIntent, 4 from getMessageIntent) absent and no item can get
     * that type.
     */
    private void initDeviceApp() {

        Intent tempIntent = OrderQubePackageManager.getPhoneIntent(mContext);
        if (tempIntent != null) {
            deviceAppIntentMap.put(1, tempIntent);
        }
        tempIntent = OrderQubePackageManager.getPeopleIntent(mContext);
        if (tempIntent != null) {
            deviceAppIntentMap.put(2, tempIntent);
        }
        tempIntent = OrderQubePackageManager.getMessageIntent(mContext);
        if (tempIntent != null) {
            deviceAppIntentMap.put(4, tempIntent);
        }
    }

    /**
     * An empty string gives null; a string that Intent.parseUri rejects is logged and also gives
     * null instead of failing the row.
     */
    protected Intent parseIntent(String intent) {
        Intent result = null;
        if (TextUtils.isEmpty(intent)) {
            result = null;
        } else {
            try {
                // Flags 0 means the string is read in the default intent URI syntax.
                result = Intent.parseUri(intent, 0);
            } catch (URISyntaxException e) {
                Loge(tag, "parseIntent error," + Log.getStackTraceString(e));
            }
        }
        return result;
    }

    /**
     * 获取普通应用
     */
    public ArrayList<OrderWorkspaceItemInfo> getItems() {
        // Returns the live list that queryOrder fills, not a copy; it is empty until queryOrder
        // succeeds.
        return mItems;
    }

    /**
     * 获取文件夹列表
     */
    public ArrayList<OrderFolderInfo> getFolders() {
        // Returns the live folder list, with application items already added to each folder's
        // contents.
        return mFolders;
    }

    /**
     * Meaningful only after queryOrder has read the rows.
     */
    public int getMaxPageIndex() {
        return mMaxPageIndex;
    }

    /**
     * Grows the grid sizes from each row: a cell index n means at least n + 1 columns or rows. For
     * example, desktop rows at cellX 0 and 4 give countX 5.
     */
    private void initLayoutScale(OrderItemInfo in) {
        // Folder contents are left out of the cell counts, because their container is neither
        // desktop nor hotseat.
        if (in.container == CONTAINER_DESKTOP) {
            if (in.cellX + 1 > mDesktop.countX) {
                mDesktop.countX = in.cellX + 1;
            }
            if (in.cellY + 1 > mDesktop.countY) {
                mDesktop.countY = in.cellY + 1;
            }
        } else if (in.container == CONTAINER_HOTSEAT) {
            if (in.cellX + 1 > mDockbar.countX) {
                mDockbar.countX = in.cellX + 1;
            }
            if (in.cellY + 1 > mDockbar.countY) {
                mDockbar.countY = in.cellY + 1;
            }
        }


        // The screen count is updated from every row, including hotseat and folder-content rows,
        // using the screen after parseScreen.
        if (in.screen + 1 > mDesktop.screenCount) {
            mDesktop.screenCount = in.screen + 1;
        }

        // The check screen + 1 > max is the same as screen >= max, so this ends at the largest
        // screen seen. For example, screens 0, 2 and 1 leave 2.
        if (in.screen + 1 > mMaxPageIndex) {
            mMaxPageIndex = in.screen;
        }
    }

    /**
     * Sizes inferred from the cells actually used, not read from any launcher setting; they are 0
     * when no row falls in that container.
     */
    public int getDeskTopCountX() {
        return mDesktop.countX;
    }

    public int getDeskTopCountY() {
        return mDesktop.countY;
    }

    public int getDestTopScreenCount() {
        return mDesktop.screenCount;
    }

    public int getDockbarCountX() {
        return mDockbar.countX;
    }

    public int getDockbarCountY() {
        return mDockbar.countY;
    }

    /**
     * Tag and attribute names read from order.xml; they are compared ignoring case, so their
     * capitalisation in the file does not matter.
     */
    protected static class CONFIG_KEY {
        public static String TAG_ROM = "rom";
        public static String TAG_ITEM_DEFAULT = "default";
        public static String TAG_ITEM = "item";
        public static String KEY_ROM_TYPE = "rom_type";
        public static String KEY_ITEM_TYPE_APPLICATION = "item_type_application";
        public static String KEY_ITEM_TYPE_FOLDER = "item_type_folder";
        public static String KEY_ITEM_TYPE_WIDGET = "item_type_widget";

        public static String KEY_AUTHORITY = "authority";
        public static String KEY_TABLE = "table";
        public static String KEY_VERSION_NAME = "version_name";
        public static String KEY_START_PAGE = "start_page";
        public static String KEY_PACKAGE_NAME = "package_name";

        public static String KEY_DB_ID = "db_id";
        public static String KEY_DB_TITLE = "db_title";
        public static String KEY_DB_INTENT = "db_intent";
        public static String KEY_DB_CONTAINER = "db_container";
        public static String KEY_DB_SCREEN = "db_screen";
        public static String KEY_DB_CELLX = "db_cellX";
        public static String KEY_DB_CELLY = "db_cellY";
        public static String KEY_DB_SPANX = "db_spanX";
        public static String KEY_DB_SPANY = "db_spanY";
        public static String KEY_DB_ITEMTYPE = "db_item_type";
        public static String KEY_DB_PACKAGE_NAME = "db_package_name";
        public static String KEY_DB_CLASS_NAME = "db_class_name";
        public static String KEY_DB_APP_TYPE = "db_app_type";
        public static String KEY_DB_DEVICE_APP_TYPE = "db_device_app_type";
    }

    /**
     * Grid extents for one container, built up row by row by initLayoutScale; id holds the
     * container constant it stands for.
     */
    protected class Container {
        public long id = -1;
        public int countX = 0;
        public int countY = 0;
        public int screenCount = 0;

        public Container(long id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "Container id=" + id + ",countX=" + countX + ",countY=" + countY + ",screenCount="
                    + screenCount;
        }
    }

    /**
     * All logging goes through OrderQubeApplicationDebugUtils, which decides whether messages are
     * written.
     */
    private static void Logd(String tag, String msg) {
        OrderQubeApplicationDebugUtils.Logd(tag, msg);
    }

    private static void Loge(String tag, String msg) {
        OrderQubeApplicationDebugUtils.Loge(tag, msg);
    }

}
