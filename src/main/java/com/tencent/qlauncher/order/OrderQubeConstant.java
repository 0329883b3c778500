/*
 * Shared constants for the layout backup flow: the intent extra key and value that request a
 * desktop restore after a phone change, and OrderException, a mutable result holder.
 * OrderException pairs a numeric code with an optional message and is filled in by the order
 * manager.
 */
package com.tencent.qlauncher.order;

public class OrderQubeConstant {

	/**
	 * EXTRA_KEY_YYB_CHANGE_PHONE_START_RESTORE_LAYOUT表示启动时是否需要保存还原手机桌面
	 */
	public static final String EXTRA_KEY_YYB_CHANGE_PHONE_START_RESTORE_LAYOUT = "yyb_change_phone_start_restore_layout";
	/**
	 * EXTRA_VALUE_YYB_CHANGE_PHONE_START_RESTORE_LAYOUT表示由于更换手机而请求还原桌面
	 */
	public static final String EXTRA_VALUE_YYB_CHANGE_PHONE_START_RESTORE_LAYOUT = "yyb_chage_phone";

	/**
	 * 同步桌面时的各个环境评估结果标识
	 */
	public static class OrderException {
		/**
		 * Result codes run from 0 to 11, with 0 meaning success and every other value naming the
		 * stage that failed.
		 */
		public static final int SUCCESS = 0;
		public static final int ROM_TYPE_NOT_ADAPTER = 1;
		public static final int READ_CONFIG_EXCEPTION = 2;
		public static final int CONFIG_PACKAGE_NAME_NOT_EXIST_IN_SYSTEM = 3;
		public static final int CONFIG_PACKAGE_INFO_GET_FAIL = 4;
		public static final int CONFIG_VERSION_NOT_MATCH = 5;
		public static final int GET_CORSOR_FAIL = 6;
		public static final int READ_DB_DATA_FAIL = 7;
		public static final int READ_DB_DATA_NOTHING = 8;
		public static final int GREATER_THAN_FIVE_COLUMN = 9;
		public static final int BACKUP_LAYOUT_FAIL = 10;
		public static final int EMPTY_RESTORE_DB = 11;

		/**
		 * A fresh holder reads as success until a caller overwrites it.
		 */
		public int errorId = OrderQubeConstant.OrderException.SUCCESS;
		public String errorString;
	}
}
