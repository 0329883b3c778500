/*
 * Handles the permission-denied dialog. Cancel and the left button finish the activity, while the
 * right button calls requestAgain on the stored PermissionCallback to prompt once more.
 */
package com.tencent.huanji.activity;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.permission.PermissionCallback;

class PermissionDialogListener extends AppConst.TwoBtnDialogInfo{

	final NewPhoneConnectActivity activity;
	final PermissionCallback permission;

	PermissionDialogListener(NewPhoneConnectActivity activity, PermissionCallback permission) {
		this.activity = activity;
		this.permission = permission;
	}

	@Override
	public void onCancell() {
		activity.finish();
	}

	@Override
	public void onLeftBtnClick() {
		activity.finish();
	}

	@Override
	public void onRightBtnClick() {
		permission.requestAgain();
	}

}
