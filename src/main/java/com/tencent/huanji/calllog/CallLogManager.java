/*
 * Reads the device call log through the content resolver, writes new entries back in batches, and
 * keeps an encoded cache file in the app's files directory. Inserting first reads every local
 * entry with getAllCallLogs and turns each into an identifier string with toIdentifierString,
 * which joins an object's field values in field-name order. A pending entry whose identifier is
 * already in that set is skipped. Insert operations are applied in batches of 300 as they fill and
 * the rest in one final batch. saveJceCache and loadJceCache share the single path built by
 * getJceCachePath.
 */
package com.tencent.huanji.calllog;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.protocol.jce.CallLog;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.JceUtils;
import com.tencent.huanji.utils.HashUtils;
import com.tencent.huanji.utils.PermissionUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CallLogManager {

    private static CallLogManager instance = null;
    /**
     * Subdirectory under the files directory that holds the cache file; getJceCachePath appends
     * the hashed file name directly, so the trailing slash is needed.
     */
    private static final String jceCacheFileDir = "calllog/";
    /**
     * Hashed by getJceCachePath rather than used as the file name itself.
     */
    private static final String jceCacheFileName = "calllog_cache_data";
    Context context = null;

    private CallLogManager() {
        context = AstApp.getAppContext();
    }

    public static CallLogManager getInstance() {
        if (instance == null) {
            instance = new CallLogManager();
        }
        return instance;
    }

    /**
     * Returns an empty list when the query throws, for example when the read permission is
     * missing, or when it returns no cursor.
     */
    public ArrayList<CallLog> getAllCallLogs() {
        long startRunTime = System.currentTimeMillis();
        ArrayList<CallLog> retList = new ArrayList<CallLog>();
        Cursor cursor = null;

        // Only these five columns are read, one for each CallLog constructor argument.
        String[] projection = new String[]{
                android.provider.CallLog.Calls.NUMBER, // 0
                android.provider.CallLog.Calls.TYPE,
                android.provider.CallLog.Calls.DATE, // 2
                android.provider.CallLog.Calls.DURATION, // 3
                android.provider.CallLog.Calls.CACHED_NUMBER_TYPE // 4
        };
        // Newest entries come first; every entry is returned and used for duplicate checks.
        String sortOrder = android.provider.CallLog.Calls.DATE + " DESC";

        try {
            cursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, projection, null, null,
                    sortOrder);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String number = cursor.getString(cursor
                            .getColumnIndex(android.provider.CallLog.Calls.NUMBER));
                    if (!TextUtils.isEmpty(number)) {
                        // Removes only runs of space characters, so "12 34  56" becomes "123456";
                        // other separators stay.
                        number = number.replaceAll(" +", "");
                    }

                    // Entries whose number is null, empty or only spaces are left out of the
                    // result, and so never enter the duplicate set.
                    if (!TextUtils.isEmpty(number)) {
                        int type = cursor
                                .getInt(cursor
                                        .getColumnIndex(android.provider.CallLog.Calls.TYPE));
                        long date = cursor
                                .getLong(cursor
                                        .getColumnIndex(android.provider.CallLog.Calls.DATE));
                        int duration = cursor
                                .getInt(cursor
                                        .getColumnIndex(android.provider.CallLog.Calls.DURATION));
                        int numberType = cursor
                                .getInt(cursor
                                        .getColumnIndex(android.provider.CallLog.Calls.CACHED_NUMBER_TYPE));
                        CallLog CallLogBean = new CallLog(number, type, date,
                                duration, numberType);
                        retList.add(CallLogBean);
                    }
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            // Closed only after the whole cursor has been copied into the list.
            cursor.close();
        }
        long endRunTime = System.currentTimeMillis();
        LogUtil.log("CallLogManager", "getAllCallLog cost time : "
                + (endRunTime - startRunTime));
        return retList;

    }

    /**
     * Counts every entry. Returns 0 if the query fails.
     */
    public int getCallLogCount() {

        int count = 0;
        Cursor cursor = null;
        // Only the row count is needed, so just the id column is requested.
        String[] projection = new String[]{"_id"};

        try {
            cursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, projection, null, null,
                    null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return count;
    }

    /** false when the write call log permission is missing. */
    public boolean insertCallLogs(ArrayList<CallLog> pendingCallLogs) {
        // 7 identifies the write call log permission
        if (PermissionUtils.hasPermission(7)) {
            long startRunTime = System.currentTimeMillis();
            LogUtil.log("CallLogManager", "start insertCallLog, please wait...");

            // Built before the loop from every entry already on the device; isDuplicateCallLog
            // also adds each new identifier, so a second identical entry inside pendingCallLogs is
            // skipped as well.
            HashSet<String> callLogIdSet = getLocalCallLogIdSet();
            // A null or empty list inserts nothing and still returns true.
            if (pendingCallLogs != null && pendingCallLogs.size() > 0) {
                CallLog callLog;
                ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
                for (int i = 0; i < pendingCallLogs.size(); i++) {
                    callLog = pendingCallLogs.get(i);
                    if (callLog == null) {
                        continue;
                    }

                    if (isDuplicateCallLog(callLog, callLogIdSet)) {
                        LogUtil.log("CallLogManager", "current calllog is exist, skip insert...");
                        continue;
                    } else {
                        LogUtil.log("CallLogManager",
                                "current calllog is not exist, action insert");
                    }

                    ContentProviderOperation.Builder builder = ContentProviderOperation
                            .newInsert(android.provider.CallLog.Calls.CONTENT_URI)
                            .withValue(android.provider.CallLog.Calls.NUMBER, callLog.number)
                            .withValue(android.provider.CallLog.Calls.TYPE, callLog.type)
                            .withValue(android.provider.CallLog.Calls.DATE, callLog.date)
                            .withValue(android.provider.CallLog.Calls.DURATION, callLog.duration);

                    LogUtil.log("CallLogManager", "callLog.numberType = " + callLog.numberType);
                    builder.withValue(
                            android.provider.CallLog.Calls.CACHED_NUMBER_TYPE,
                            callLog.numberType);
                    // Allowing a yield lets the provider let other work run between operations of
                    // a long batch.
                    ops.add(builder.withYieldAllowed(true).build());

                    int opsSize = ops.size();
                    LogUtil.log("CallLogManager", "ops.size() = " + ops.size());
                    // Flushes every 300 operations to keep each applyBatch bounded; with 650 new
                    // entries, two batches of 300 are sent here and the last 50 by the call after
                    // the loop.
                    if (opsSize >= 300) {
                        try {
                            ContentProviderResult[] results = context.getContentResolver()
                                    .applyBatch(android.provider.CallLog.CONTENT_URI.getAuthority(), ops);
                            Map<Long, String> callLogUriMap = new HashMap<Long, String>();
                            for (ContentProviderResult result : results) {
                                LogUtil.log("CallLogManager", result.toString());
                                if (result.uri != null) {
                                    long id = ContentUris.parseId(result.uri);
                                    callLogUriMap.put(id, result.uri.toString());
                                }
                            }
                            ops.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Sends whatever is left after the last full batch, which may be an empty list.
                // Failures here and above are only printed, so the method still returns true.
                try {
                    ContentProviderResult[] results = context.getContentResolver().applyBatch(
                            android.provider.CallLog.CONTENT_URI.getAuthority(), ops);
                    Map<Long, String> callLogUriMap = new HashMap<Long, String>();
                    for (ContentProviderResult result : results) {
                        LogUtil.log("CallLogManager", result.toString());
                        if (result.uri != null) {
                            long id = ContentUris.parseId(result.uri);
                            callLogUriMap.put(id, result.uri.toString());
                        }
                    }
                    ops.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long endRunTime = System.currentTimeMillis();
            LogUtil.log("CallLogManager", "insertCallLog cost time : "
                    + (endRunTime - startRunTime));
        } else {
            LogUtil.log("CallLogManager", "insertCallLog ---> write call log permission denied!!!");
            // Posted to the main handler so the toast is shown on the main thread even when this
            // runs on a worker thread.
            HandlerUtils.getMainHandler().post(new ShowPermissionToastTask(this));
            return false;
        }
        return true;
    }

    /**
     * HashSet.add returns false when the identifier is already present, which marks a duplicate;
     * otherwise the identifier is recorded for later entries. An entry with an empty identifier,
     * or a null set, is never a duplicate.
     */
    private boolean isDuplicateCallLog(CallLog callLog, HashSet<String> callLogIdSet) {

        boolean result = false;
        long startRunTime = System.currentTimeMillis();
        if (callLog != null && callLogIdSet != null) {
            String callLogIdStr = toIdentifierString(callLog);
            if (!TextUtils.isEmpty(callLogIdStr)) {
                result = !callLogIdSet.add(callLogIdStr);
            }
        }

        long endRunTime = System.currentTimeMillis();
        LogUtil.log("CallLogManager", "isExistSameCallLog cost time : "
                + (endRunTime - startRunTime));

        return result;

    }

    /**
     * Reads the full device call log, so its cost grows with the number of entries on the device.
     */
    private HashSet<String> getLocalCallLogIdSet() {
        long startRunTime = System.currentTimeMillis();
        HashSet<String> callLogIdSet = new HashSet<String>();
        ArrayList<CallLog> localCallLogList = getAllCallLogs();
        if (localCallLogList != null) {
            CallLog callLog;
            for (int i = 0; i < localCallLogList.size(); i++) {
                callLog = localCallLogList.get(i);
                String identifierString = toIdentifierString(callLog);
                if (!TextUtils.isEmpty(identifierString)) {
                    callLogIdSet.add(identifierString);
                }
            }
        }
        long endRunTime = System.currentTimeMillis();
        LogUtil.log("CallLogManager", "getLoaclCallLogIdentifierSet cost time : "
                + (endRunTime - startRunTime));
        return callLogIdSet;

    }

    /**
     * Field names left out of identifier strings.
     */
    private static HashSet<String> ignoredFields = new HashSet<String>();

    static {
        ignoredFields.add("$assertionsDisabled");
        ignoredFields.add("$change");
    }

    /**
     * Returns "" for null, and whatever text was built so far if reflection throws.
     */
    public String toIdentifierString(Object object) {

        if (object == null) {
            return "";
        }

        long startRunTime = System.currentTimeMillis();

        StringBuilder retStringBuilder = new StringBuilder();

        try {
            // getDeclaredFields returns fields in no defined order, so they are sorted by name to
            // keep identifiers stable; inherited fields are not included, while static fields
            // declared on the class are.
            Field fieldlist[] = object.getClass().getDeclaredFields();
            List<Field> fieldList = Arrays.asList(fieldlist);
            Collections.sort(fieldList, new FieldNameComparator(this));
            if (fieldList != null) {
                for (Field fld : fieldList) {
                    if (fld != null) {
                        if (ignoredFields.contains(fld.getName()))
                            continue;
                        // Needed to read private fields.
                        fld.setAccessible(true);
                        Object value = fld.get(object);
                        // Each non-null value is followed by "_" in name order: fields b=7 and
                        // a="x" give "x_7_". A null value adds nothing, so with a=null the result
                        // is "7_".
                        if (value != null) {
                            retStringBuilder.append(value.toString()).append(
                                    "_");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endRunTime = System.currentTimeMillis();
        LogUtil.log("CallLogManager", "formatObjectString cost time : "
                + (endRunTime - startRunTime) + ", ret : "
                + retStringBuilder.toString());

        return retStringBuilder.toString();
    }

    /**
     * Builds the same path on every call: files directory, then "calllog/", then the hash of the
     * fixed file name.
     */
    public String getJceCachePath() {
        String dirStr = context.getFilesDir().getAbsolutePath() + File.separator + jceCacheFileDir;
        String temp = HashUtils.hash(jceCacheFileName);
        String jceCacheSavePath = dirStr + temp;
        LogUtil.log("CallLogManager", "jceCacheSavePath : " + jceCacheSavePath);
        return jceCacheSavePath;
    }

    public boolean saveJceCache(JceStruct jceStruct) {
        // Returns the result of the file write.
        return StorageUtils.writeToFile(JceUtils.toBytes(jceStruct), getJceCachePath());
    }

    /**
     * Returns null when the file cannot be read or its bytes do not decode into clazz; exceptions
     * are swallowed.
     */
    public JceStruct loadJceCache(Class<? extends JceStruct> clazz) {
        JceStruct resultJceStruct = null;
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            if (StorageUtils.readFromFile(getJceCachePath(), output)) {
                resultJceStruct = JceUtils.fromBytes(output.toByteArray(), clazz);
            }
        } catch (Exception exp) {
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultJceStruct;

    }

}
