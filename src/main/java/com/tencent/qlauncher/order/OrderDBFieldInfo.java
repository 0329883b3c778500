/*
 * Describes how to read another launcher's layout store: the package and version it applies to, a
 * provider authority and table, item type codes, and the names of the layout columns. isCorrect
 * accepts a description only when every required part is present. The copy constructor and
 * LauncherItemColumns.copy duplicate a description. getArray gathers the column names that are
 * set.
 */
package com.tencent.qlauncher.order;

import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDBFieldInfo {
	public static final String tag = "OrderItemBase";
	public String packageName;
	public String versionName;

	public String authority;
	public String table; 

	public int startPage = -1;

	/**
	 * -1 means unset, and isCorrect rejects it, as it does for startPage.
	 */
	public int itemTypeApplication = -1;
	/**
	 * Must hold at least one code for isCorrect to pass.
	 */
	public List<Integer> itemTypeFolder = new ArrayList<Integer>();

	public LauncherItemColumns columns = new LauncherItemColumns();

	public OrderDBFieldInfo() {}

	/**
	 * The column holder is copied field by field, but itemTypeFolder is assigned by reference.
	 * Adding a folder type to either object therefore shows in both.
	 */
	public OrderDBFieldInfo(OrderDBFieldInfo base) {
		packageName = base.packageName;
		versionName = base.versionName;

		authority = base.authority;
		table = base.table;

		startPage = base.startPage;

		itemTypeApplication = base.itemTypeApplication;
		itemTypeFolder = base.itemTypeFolder;

		columns = LauncherItemColumns.copy(base.columns);
	}

	public boolean isCorrect() {
		if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(versionName)
				|| TextUtils.isEmpty(authority) || TextUtils.isEmpty(table)
				|| startPage == -1 || itemTypeApplication == -1
				|| itemTypeFolder.size() <= 0) {
			return false;
		}

		// An item must be locatable either by intent or by a packageName and className pair. An
		// empty intent is allowed only when both of those are set. appType and deviceAppType are
		// optional.
		if (TextUtils.isEmpty(columns.id)
				|| TextUtils.isEmpty(columns.title)
				|| (TextUtils.isEmpty(columns.intent)
				&& (TextUtils.isEmpty(columns.packageName) || TextUtils
						.isEmpty(columns.className)))
						|| TextUtils.isEmpty(columns.container)
						|| TextUtils.isEmpty(columns.screen)
						|| TextUtils.isEmpty(columns.cellX)
						|| TextUtils.isEmpty(columns.cellY)
						|| TextUtils.isEmpty(columns.itemType)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		String str = "OrderItemInfo{packageName=" + packageName 
				+ ",versionName=" + versionName 
				+ ",authority=" + authority
				+ ",table=" + table 
				+ ",startPage=" + startPage 
				+ ",itemTypeApplication=" + itemTypeApplication
				+ ",itemTypeFolder=" + itemTypeFolder 
				+  "," + columns.toString() + "}";
		return str;
	}

	/**
	 * Each field holds a column name, not a value. Implementing BaseColumns brings in the _ID and
	 * _COUNT constants.
	 */
	public static class LauncherItemColumns implements BaseColumns {
		public String id;
		public String title;
		public String intent;
		public String container;
		public String screen;
		public String cellX;
		public String cellY;
		public String itemType;
		public String appType;
		public String packageName;
		public String className;
		public String deviceAppType;

		public LauncherItemColumns() {}

		/**
		 * Skips null or empty names, so the array length varies. The order is fixed, but appType
		 * comes after className here, unlike the field order.
		 */
		public String[] getArray() {
			ArrayList<String> list = new ArrayList<String>();
			if (!TextUtils.isEmpty(id)) {
				list.add(id);
			}
			if (!TextUtils.isEmpty(title)) {
				list.add(title);
			}
			if (!TextUtils.isEmpty(intent)) {
				list.add(intent);
			}
			if (!TextUtils.isEmpty(container)) {
				list.add(container);
			}
			if (!TextUtils.isEmpty(screen)) {
				list.add(screen);
			}
			if (!TextUtils.isEmpty(cellX)) {
				list.add(cellX);
			}
			if (!TextUtils.isEmpty(cellY)) {
				list.add(cellY);
			}
			if (!TextUtils.isEmpty(itemType)) {
				list.add(itemType);
			}
			if (!TextUtils.isEmpty(packageName)) {
				list.add(packageName);
			}
			if (!TextUtils.isEmpty(className)) {
				list.add(className);
			}
			if (!TextUtils.isEmpty(appType)) {
				list.add(appType);
			}
			if (!TextUtils.isEmpty(deviceAppType)) {
				list.add(deviceAppType);
			}

			return list.toArray(new String[list.size()]);
		}

		@Override
		public String toString() {
			String str = "id=" + id
					+ ", title=" + title
					+ ", intent=" + intent
					+ ",container=" + container 
					+ ",screen=" + screen 
					+ ",cellX=" + cellX
					+ ",cellY=" + cellY 
					+ ",itemType=" + itemType
					+ ",packageName=" + packageName 
					+ ",className=" + className
					+ "appType=" + appType
					+ ",deviceAppType=" + deviceAppType;
			return str;
		}

		/**
		 * Strings are immutable, so copying the references yields an independent holder. base must
		 * not be null.
		 */
		public static LauncherItemColumns copy(LauncherItemColumns base) {
			LauncherItemColumns columns = new LauncherItemColumns();
			columns.id = base.id;
			columns.title = base.title;
			columns.intent = base.intent;
			columns.container = base.container;
			columns.screen = base.screen;
			columns.cellX = base.cellX;
			columns.cellY = base.cellY;
			columns.itemType = base.itemType;
			columns.packageName = base.packageName;
			columns.className = base.className;
			columns.appType = base.appType;
			columns.deviceAppType = base.deviceAppType;
			return columns;

		}
	}
}
