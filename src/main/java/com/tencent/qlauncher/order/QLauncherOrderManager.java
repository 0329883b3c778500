/*
 * Backs up a launcher layout into a local database in one synchronous call. An OrderConfigItem is
 * built and queried, and its result code is copied into the caller's OrderException. On success,
 * the stored layout is wiped and refilled with the queried items and folders through
 * QLauncherOrderDataHelper. The boolean return and the holder's errorId report the outcome
 * together.
 */
package com.tencent.qlauncher.order;

import android.content.Context;

import com.tencent.qlauncher.order.db.QLauncherOrderDataHelper;
import com.tencent.qlauncher.order.model.OrderConfigItem;
import com.tencent.qlauncher.order.model.base.OrderFolderInfo;
import com.tencent.qlauncher.order.model.base.OrderWorkspaceItemInfo;

import java.util.List;

/**
 * QLauncher管理读取数据库并写入数据库的总管类
 */
public class QLauncherOrderManager {

	private QLauncherOrderDataHelper mDataHelper;
	private Context mContext;
	public final static String tag = "QLauncherOrderManager";

	public QLauncherOrderManager(Context context) {
        mContext = context;
        mDataHelper = new QLauncherOrderDataHelper(context);
    }

    /**
     * backupOrderSync() 同步整理桌面并进行备份操作
     * @return : 备份的成功与失败的标志
     */
	public boolean backupOrderSync(
			OrderQubeConstant.OrderException exception) {
		return query(exception);
	}
	
	/**
	 * query() 处理qlauncher的桌面数据，并放入数据库
	 * @return : 整理桌面成功与否的标志
	 */
	private boolean query(OrderQubeConstant.OrderException exception) {
        OrderConfigItem configItem = OrderConfigItem.newOrderConfig(mContext,
                false);
        boolean success = configItem.queryOrder();

        // Copy the query result into the caller's object; the later errorId writes go there too.
        OrderQubeConstant.OrderException failException = configItem.getFailException();
        if (exception == null) {
            exception = failException;
        } else if (failException != null) {
            exception.errorId = failException.errorId;
            exception.errorString = failException.errorString;
        }
        if (!success) {
            return false;
        }

        // get layout items
        List<OrderWorkspaceItemInfo> items = configItem.getItems();
        // get layout folders
        List<OrderFolderInfo> folders = configItem.getFolders();

        //number为0的错误标志
        if ((items == null || items.isEmpty())
                && (folders == null || folders.isEmpty())) {
        	exception.errorId = OrderQubeConstant.OrderException.EMPTY_RESTORE_DB;
            exception.errorString = null;
            return false;
        }

        if (success) {
        	//将数据库中原先的桌面布局数据重置
            mDataHelper.deleteAllItems();
            //将app数据重新加入数据库
            if (items != null && !items.isEmpty()) {//应用
                success = mDataHelper.addItems(items);
            }
            //将folder数据重新加入数据库
            if (folders != null && !folders.isEmpty()) {//文件夹
                // The non-short-circuit &= still adds the folders when adding the items failed.
                success &= mDataHelper.addFolders(folders);
            }
            //整理结果的控制标志
            exception.errorId = success ? OrderQubeConstant.OrderException.SUCCESS : OrderQubeConstant.OrderException.BACKUP_LAYOUT_FAIL;
            exception.errorString = null;
        }
        
        return success;
    }
	/**
	 * setBackupOrderSuccess() 设置备份成功与否的标志
	 * @param sucess：备份成功与否
	 */
    public void setBackupOrderSuccess(boolean sucess) {
    	mDataHelper.setBackupOrderSuccess(sucess);
    }
}
