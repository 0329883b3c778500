/*
 * Answers two kinds of question: whether an app model has a pending partial or full action, and
 * whether the app may read and write the device's contacts. The two pending checks share one rule
 * and differ only in the model bit they test. The permission check asks PermissionManager on MIUI.
 * Elsewhere it probes the contacts provider directly, counting raw contacts and inserting then
 * deleting a blank raw contact.
 */
package com.tencent.huanji.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.RawContacts;
import android.util.Pair;

import com.tencent.huanji.AppConst.AppState;
import com.tencent.huanji.download.AppModelFactory;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.permission.PermissionManager;

public class ContactsHelper {
	public static boolean hasPendingAction(SimpleAppModel appModel) {
		return isPartialPending(appModel) || isFullPending(appModel);
	}

	public static boolean hasPendingAction(SimpleAppModel appModel, AppState appState) {
		return isPartialPending(appModel, appState) || isFullPending(appModel, appState);
	}

	public static boolean isPartialPending(SimpleAppModel appModel) {
		return isPartialPending(appModel, null);
	}

	/**
	 * A null appState is resolved from the model. True needs state INSTALLED, DOWNLOAD or UPDATE,
	 * nonzero low two bits of ratingLevel (5 passes, 4 fails), the ad bit, and an installed copy
	 * that does not match the model's version and gray code.
	 */
	public static boolean isPartialPending(SimpleAppModel appModel, AppState appState) {
		if (appModel != null) {
			if (appState == null) {
				appState = AppModelFactory.getAppState(appModel);
			}
			if ((appState == AppState.INSTALLED || appState == AppState.DOWNLOAD || appState == AppState.UPDATE)
					&& (appModel.ratingLevel & 0x3) > 0 && appModel.hasAdBit()
					&& !ApkUtils.isInstalledVersionMatch(appModel.packageName, appModel.versionCode,
							appModel.grayVersionCode)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isFullPending(SimpleAppModel appModel) {
		return isFullPending(appModel, null);
	}

	/**
	 * Same rule as isPartialPending, but it tests the promote bit instead of the ad bit.
	 */
	public static boolean isFullPending(SimpleAppModel appModel, AppState appState) {
		if (appModel != null) {
			if (appState == null) {
				appState = AppModelFactory.getAppState(appModel);
			}
			if ((appState == AppState.INSTALLED || appState == AppState.DOWNLOAD || appState == AppState.UPDATE)
					&& (appModel.ratingLevel & 0x3) > 0 && appModel.hasPromoteBit()
					&& !ApkUtils.isInstalledVersionMatch(appModel.packageName, appModel.versionCode,
							appModel.grayVersionCode)) {
				return true;
			}
		}
		return false;
	}

	// 返回值: first-是否有读通讯录权限, second-是否有写通讯录权限
	public static Pair<Boolean, Boolean> getContactsPermission(Context context, boolean allowWriteContacts) {
		Boolean permission = false;
		Boolean hasWriteContactPermission = false;
		Cursor cur = null;
		try {
			// miuiROM单独处理
			if (DeviceUtils2.isMiui()) {
				hasWriteContactPermission = PermissionManager.getInstance().hasPermission(
						"android.permission.WRITE_CONTACTS");
				permission = PermissionManager.getInstance().hasPermission("android.permission.READ_CONTACTS");
				return new Pair<Boolean, Boolean>(permission, hasWriteContactPermission);
			}

			// Visible contacts prove read access, so when the caller does not ask for a write
			// probe, both flags are reported true without writing to the provider.
			int nCount = getContactsCount(context);
			if (nCount > 0 && !allowWriteContacts) {// 即说明已经有通讯录的读写权限
				return new Pair<Boolean, Boolean>(true, true);
			} else if (nCount > 0) {
				permission = true;
			} else {
				permission = false;
			}

			ContentValues values = new ContentValues();
			// The write probe inserts an empty raw contact, and a positive id means the insert
			// succeeded. An exception here leaves write false and read as set from the count.
			Uri rawContactUri = context.getContentResolver().insert(RawContacts.CONTENT_URI, values);
			long contactId = ContentUris.parseId(rawContactUri);
			if (contactId <= 0) {
				hasWriteContactPermission = false;
			} else {
				hasWriteContactPermission = true;
				try {
					// 尝试读
					cur = context.getContentResolver().query(RawContacts.CONTENT_URI, null, null, null, RawContacts._ID);

					if (cur != null && cur.getCount() > 0) {
						permission = true;
					}
				} finally {
					// The probe row is deleted by its id even if the read query fails, so it does
					// not stay among the user's contacts; a failed delete is only logged.
					try {
						String where = RawContacts._ID + "=" + contactId;
						context.getContentResolver().delete(RawContacts.CONTENT_URI, where, null);
					} catch (Throwable e) {
						LogUtil.d("getContactsPermission exception!!");
						e.printStackTrace();
					}
					if (cur != null) {
						cur.close();
					}
				}

			}

		} catch (Throwable e) {
			LogUtil.d("getContactsPermission exception!!");
			e.printStackTrace();
		}
		return new Pair<Boolean, Boolean>(permission, hasWriteContactPermission);
	}

	public static int getContactsCount(Context context) {
		Integer nCount = 0;
		Cursor cur = null;
		try {
			// Counts raw contacts not flagged deleted; a null cursor or any exception yields 0.
			cur = context.getContentResolver().query(RawContacts.CONTENT_URI, null,
					RawContacts.DELETED + " = 0", null, RawContacts._ID);
			nCount = cur != null ? cur.getCount() : 0;

		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				try {
					cur.close();
				} catch (Throwable e2) {
					e2.printStackTrace();
				}
			}
		}
		return nCount;
	}
}
