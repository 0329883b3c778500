/*
 * Writes and reads launcher arrangement data through the ContentResolver and the provider's
 * authority rather than opening the database itself. Items are added in one applyBatch call.
 * Folders are added with one call per folder, where each content row takes the folder's new _id
 * through a back reference to the batch's first result. Generated ids are written back onto the
 * passed model objects. A small key/value layer over the setting table stores the backup-success
 * flag as "1" or "0", and setValue reads the current value first to choose between insert and
 * update.
 */
package com.tencent.qlauncher.order.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.qlauncher.order.db.QLauncherOrderDBHelper.OrderItemColumns;
import com.tencent.qlauncher.order.db.QLauncherOrderDBHelper.OrderSettingColumns;
import com.tencent.qlauncher.order.model.base.OrderFolderInfo;
import com.tencent.qlauncher.order.model.base.OrderItemInfo;
import com.tencent.qlauncher.order.model.base.OrderWorkspaceItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户数据db的helper
 * 
 */
public class QLauncherOrderDataHelper {

    public static final String BACKUP_ORDER_SUCCESS_KEY = "backup_order_success";
    
    private Context mContext = null;

    public QLauncherOrderDataHelper(Context context) {
        super();
        mContext = context;
    }

    /**
     * A null selection removes every row of the items table, while setting rows are kept.
     */
    public void deleteAllItems() {
        mContext.getContentResolver().delete(QLauncherOrderDBHelper.URI_ITEM,
        		null, null);
    }

    /**
     * Inserts all items in one provider batch. On success it writes each generated _id back into
     * the matching item. The write-back is skipped entirely unless one result exists per item.
     * Returns false only when the batch fails.
     */
    public boolean addItems(List<OrderWorkspaceItemInfo> items) {

        if (items == null || items.isEmpty())
            return true;

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(items.size());

        // One ContentValues is reused for all items. Calling clear() before each onAddToDatabase
        // keeps keys from the previous item out of the next row.
        ContentValues values = new ContentValues();

        for (OrderItemInfo itemInfo : items) {
            values.clear();
            itemInfo.onAddToDatabase(values);
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(QLauncherOrderDBHelper.URI_ITEM)
                    .withValues(values);

            operations.add(builder.build());
        }

        try {
            ContentProviderResult[] result = mContext.getContentResolver()
                    .applyBatch(QLauncherOrderDBHelper.AUTHORITY, operations);
            final int len = result.length;
            if (len != items.size())
            	return true;
            
            for (int i=0; i<len; i++) {
            	// The uri is null where the provider's insert got a row id of 0 or less, and that
            	// item keeps its previous id.
            	if (result[i].uri != null) {
            		OrderItemInfo itemInfo = items.get(i);
                    itemInfo.id = ContentUris.parseId(result[i].uri);
            	}
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inserts the folder row first, then inserts or moves its contents in the same batch. A null
     * folder throws. A null contents list stores just the folder, and null entries are skipped.
     * Returns false when the batch fails.
     */
    public boolean addFolder(OrderFolderInfo folder) {
        if (folder == null) {
            throw new IllegalArgumentException(
                    "LauncherDataHelper: folder is null");
        }

        ContentValues values = new ContentValues();

        // 32 is only an initial capacity, and the list grows for larger folders.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(32);
        ContentProviderOperation operation = null;

        // folder
        folder.onAddToDatabase(values);

        // The folder must be operation 0, because every content operation below back-references
        // index 0 to get the folder's new _id.
        operation = ContentProviderOperation.newInsert(QLauncherOrderDBHelper.URI_ITEM)
                .withValues(values).build();
        operations.add(operation);

        // contents
        if (folder.contents != null) {
            for (OrderItemInfo i : folder.contents) {
                values.clear();
                if (i != null) {
                    // A positive id means the item already has a row. It is moved into the folder
                    // by updating its screen, cell, type and container, and its other columns stay
                    // as they are.
                    if (i.id > 0) {
                        operation = ContentProviderOperation
                                .newUpdate(QLauncherOrderDBHelper.URI_ITEM)
                                .withValue(OrderItemColumns.SCREEN, i.screen)
                                .withValue(OrderItemColumns.CELLX, i.cellX)
                                .withValue(OrderItemColumns.CELLY, i.cellY)
                                .withValue(OrderItemColumns.ITEM_TYPE, i.itemType)
                                .withValueBackReference(OrderItemColumns.CONTAINER, 0)
                                .withSelection(OrderItemColumns.ID + " = ?",
                                        new String[] { String.valueOf(i.id) }).build();

                    } else {
                        // A new item drops its own container value so the container comes only
                        // from the back reference; for example, a folder inserted as row 7 gives
                        // each content row container 7.
                        i.onAddToDatabase(values);
                        values.remove(OrderItemColumns.CONTAINER);
                        operation = ContentProviderOperation
                                .newInsert(QLauncherOrderDBHelper.URI_ITEM)
                                .withValues(values)
                                .withValueBackReference(OrderItemColumns.CONTAINER, 0).build();
                    }

                    operations.add(operation);
                }
            }
        }

        try {
            ContentProviderResult[] result = mContext.getContentResolver()
                    .applyBatch(QLauncherOrderDBHelper.AUTHORITY, operations);
            final int len = result.length;

            // 添加文件夹
            if (len > 0 && result[0].uri != null) {
                // Only the folder's id is written back. Contents inserted in this batch keep their
                // previous id fields.
                folder.id = ContentUris.parseId(result[0].uri);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Each folder runs as a separate batch, in list order. Returns false when any folder's batch
     * fails.
     */
    public boolean addFolders(List<OrderFolderInfo> folders) {
        boolean added = true;
        if (folders == null || folders.isEmpty())
            return added;

        for (OrderFolderInfo folder : folders) {
            // &= does not short-circuit, so later folders are still added after one fails. A null
            // entry throws from addFolder and stops the loop.
            added &= addFolder(folder);
        }
        return added;
    }

    public void setBackupOrderSuccess(boolean isBackupSuccess) {
        // Stored as text because the setting value column is TEXT, and it is read back by
        // getBackupOrderSuccess.
        setValue(BACKUP_ORDER_SUCCESS_KEY, isBackupSuccess ? "1" : "0");
    }
    
    public boolean getBackupOrderSuccess(boolean defaultBackupSuccess) {
        String numSuccess = getValue(BACKUP_ORDER_SUCCESS_KEY);
        // A missing or empty value gives the argument. Otherwise only the exact string "1" reads
        // as true, and "0" or any other value gives false.
        if (TextUtils.isEmpty(numSuccess)) {
            return defaultBackupSuccess;
        }
        return TextUtils.equals(numSuccess, "1");
    }
    
    private void setValue(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name is empty");
        }
        
        // The old value decides the path. Null or empty inserts a new row, and anything else
        // updates every row whose key equals name.
        String oldValue = getValue(name);
            
        ContentValues values = new ContentValues();
        values.put(OrderSettingColumns.KEY, name);
        values.put(OrderSettingColumns.VALUE, value);
        
        // Errors are only printed, so a failed write leaves the stored value unchanged and the
        // caller is not told.
        try {
            if (TextUtils.isEmpty(oldValue)) {
                // insert
                mContext.getContentResolver().insert(QLauncherOrderDBHelper.URI_SETTING, values);
            } else {
                // update
                String selection = OrderSettingColumns.KEY + " = ?";
                String[] selectionArgs = new String[] {name};
                mContext.getContentResolver().update(
                        QLauncherOrderDBHelper.URI_SETTING, 
                        values,
                        selection, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private String getValue(String name) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name is empty");
        }
        
        String value = null;
        
        Cursor cursor = null;
        try {
            String selection = OrderSettingColumns.KEY + " = ?";
            String[] selectionArgs = new String[] {name};
            // A null projection selects all columns, so their order follows the setting table's
            // create statement.
            cursor = mContext.getContentResolver().query(
                    QLauncherOrderDBHelper.URI_SETTING,
                    null,
                    selection, selectionArgs, null);
            // When several rows share the key, only the first one returned is read. No row or a
            // failed query leaves value null.
            if (cursor != null && cursor.moveToFirst()) {
                value = cursor.getString(1);    // 第一个字段是key，第二个字段是value
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        
        return value;
    }
}
