/*
 * Exposes the items and setting tables through a content provider whose matcher maps two exact
 * paths under the authority to two codes. query, insert, update and delete choose the table from
 * that code and call the shared database helper. Errors inside those four methods are caught, so
 * callers get null or 0 rather than an exception. applyBatch runs every operation in one database
 * transaction and lets later operations read earlier results, such as a folder's new row id used
 * by its contents.
 */
package com.tencent.qlauncher.order.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.util.Log;

import com.tencent.qlauncher.order.util.OrderQubeApplicationDebugUtils;

import java.util.ArrayList;

public class QLauncherOrderProvider extends ContentProvider {
    
    // 日志相关设置
    private static final String TAG = "QLauncherOrderProvider";
    
    public static final int ITEM_STAT = 0;
    public static final int SETTING_STAT = 1;

    /**
     * Only the bare table paths match. A URI with an appended id, such as .../items/5, gives
     * NO_MATCH.
     */
    private static final UriMatcher URIMATCHER;
    static {
        URIMATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URIMATCHER.addURI(QLauncherOrderDBHelper.AUTHORITY, QLauncherOrderDBHelper.TABLE_ITEMS, ITEM_STAT);
        URIMATCHER.addURI(QLauncherOrderDBHelper.AUTHORITY, QLauncherOrderDBHelper.TABLE_SETTING, SETTING_STAT);
    }

    private QLauncherOrderDBHelper mDBHelper = null;

    @Override
    public boolean onCreate() {
        // Uses the process-wide helper, so the database opens lazily on the first read or write,
        // not here.
        mDBHelper = QLauncherOrderDBHelper.getInstance(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
    	// Returns null before matching when the helper is missing or the URI is null.
    	if (mDBHelper == null) {
    		return null;
    	}
    	if (uri == null) {
    		return null;
    	}
        int uriType = URIMATCHER.match(uri);

        String TABLE = null;
        switch (uriType) {
        case ITEM_STAT:
            TABLE = QLauncherOrderDBHelper.TABLE_ITEMS;
            break;
        case SETTING_STAT:
        	TABLE = QLauncherOrderDBHelper.TABLE_SETTING;
        default:
            break;
        }	// end of switch

        Cursor c = null;
        try {
            // The cursor stays open for the caller. Failures are logged and give null.
            c = mDBHelper.query(TABLE, projection, selection, selectionArgs, sortOrder);
		} catch (Exception e) {
			OrderQubeApplicationDebugUtils.Loge(TAG, "query()... e = " + Log.getStackTraceString(e));
		}
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = URIMATCHER.match(uri);

        // Stays 0 for an unmatched URI or a caught exception. SQLite's -1 failure also fails the
        // id > 0 test, so each of these cases returns null.
        long id = 0;
        switch (uriType) {
        case ITEM_STAT:
        	try {
        		id = mDBHelper.insert(QLauncherOrderDBHelper.TABLE_ITEMS, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
            break;

        case SETTING_STAT: {
        	try {
        		id = mDBHelper.insert(QLauncherOrderDBHelper.TABLE_SETTING, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        	break;
        default:
            break;
        }

        return id > 0 ? ContentUris.withAppendedId(uri, id) : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = URIMATCHER.match(uri);

        // Stays 0 both when no rows match and when the URI is unmatched or the call fails.
        int result = 0;

        switch (uriType) {
        case ITEM_STAT:
        	try {
        		result = mDBHelper.delete(QLauncherOrderDBHelper.TABLE_ITEMS, selection, selectionArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
            break;

        case SETTING_STAT: {
        	try {
        		result = mDBHelper.delete(QLauncherOrderDBHelper.TABLE_SETTING, selection, selectionArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        	break;

        default:
            break;
        }

        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = URIMATCHER.match(uri);

        int result = 0;
        switch (uriType) {
        case ITEM_STAT:
        	try {
        		result = mDBHelper.update(QLauncherOrderDBHelper.TABLE_ITEMS, values, selection, selectionArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
            break;
            
        case SETTING_STAT: {
        	try {
        		result = mDBHelper.update(QLauncherOrderDBHelper.TABLE_SETTING, values, selection, selectionArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        	break;

        default:
            break;
        }

        return result;
    }
    
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        final int len = operations.size();
        // count is checked before it is incremented, so the first yield follows the operation at
        // index 20, then again after indices 40, 60 and so on.
        final int yieldFrequency = 20;
        int count = 0;
        // Operations applied below call this provider's own insert, update and delete. Those use
        // the same helper and the same database on this thread, so they run inside this
        // transaction.
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.beginTransaction();
        ContentProviderResult[] results = new ContentProviderResult[len];
        
        // 正式执行各个操作
        try {
	        for (int i = 0; i < len; i++) {
	            ContentProviderOperation operation = operations.get(i);
	            // Passing results and i lets an operation resolve back references to results
	            // before index i.
	            results[i] = operation.apply(this, results, i);

	            if (count >= yieldFrequency) {
	                count = 0;
	                db.yieldIfContendedSafely();
	            }
	            count += 1;
	        }
	        // Reached only if every operation applied. Any exception before it leaves the
	        // transaction unmarked, so endTransaction rolls back the whole batch.
	        db.setTransactionSuccessful();
		} catch (SQLiteDiskIOException e) {
            OrderQubeApplicationDebugUtils.Loge(TAG, Log.getStackTraceString(e));
		} finally {
			try {
				db.endTransaction();
			} catch (Exception e) {
	            OrderQubeApplicationDebugUtils.Loge(TAG, Log.getStackTraceString(e));
			}
		}

        return results;
    }

}
