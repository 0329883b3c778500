/*
 * Keeps AppInstallActivity's select-all label and batch button in step with the grid selection.
 * Each change stores the traffic size, switches the label between select-all and deselect-all, and
 * relabels the button from the adapter's selected count.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.Global;
import com.tencent.huanji.R;
import com.tencent.huanji.switchphone.SwitchPhoneCallback;

/**
 * 应用选择状态变化的监听器
 */
class RecommendAdapterCallback implements SwitchPhoneCallback {
	final AppInstallActivity activity;

	RecommendAdapterCallback(AppInstallActivity appinstallactivity) {
		activity = appinstallactivity;
	}

	@Override
	public void onSelectionChanged(boolean selAll, long clickedTrafficSize, String selSetString)
	{
		// The long size is cast to int when stored.
		activity.trafficSize = (int)clickedTrafficSize;
		if (activity.selectAllView != null) {
			activity.selectAllView.setText(selAll ? activity.getString(R.string.dis_select_all) :
				activity.getString(R.string.select_all));
		}
		if (activity.patchInstallButton != null) {
			int count = activity.gridAdapter.getSelectedCount();
			// 下载
			if(Global.isDownloadMode){
				// In download mode the button is enabled only with a selection, e.g. 3 selected
				// shows the with-count download text and enables it, 0 shows the plain download
				// text and disables it.
				if (count > 0) {
					activity.patchInstallButton.setEnabled(true);
					activity.patchInstallButton.setText(activity.getString(R.string.patch_download_with_count, count));
				} else {
					activity.patchInstallButton.setText(activity.getString(R.string.patch_download));
					activity.patchInstallButton.setEnabled(false);
				}
			}
			// 安装或跳过
			else{
				if (count > 0) {
					activity.patchInstallButton.setEnabled(true);
					activity.patchInstallButton.setText(activity.getString(R.string.patch_install_with_count, count));
				} else {
					// With nothing selected in install mode only the label changes to skip; the
					// enabled state is not touched, so a button enabled by an earlier selection
					// stays enabled.
					activity.patchInstallButton.setText(activity.getString(R.string.skip_over));
				}
			}
		}
	}
}
