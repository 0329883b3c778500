/*
 * Permission callback for NewPhoneConnectActivity. A grant hands the scan start to
 * TemporaryThreadManager; a denial shows the activity's permission dialog with this callback, so
 * the dialog can ask again.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.permission.PermissionCallback;
import com.tencent.huanji.utils.TemporaryThreadManager;

class NewPhonePermissionListener extends PermissionCallback{

	final NewPhoneConnectActivity activity;

	NewPhonePermissionListener(NewPhoneConnectActivity activity, String permission) {
		super(permission);
		this.activity = activity;
	}

	@Override
	public void onDenied(String permission) {
		activity.showPermissionDialog(this);
	}

	@Override
	public void onGranted(String permission) {
		TemporaryThreadManager.get().start(new NewPhonePermissionGrantRunnable(this));
	}
	
	@Override
	public void onFinish() { }
	
	/**
	 * Returning false means this callback asks for no rationale step.
	 */
	@Override
	public boolean shouldShowRationale() {
		return false;
	}
	
}
