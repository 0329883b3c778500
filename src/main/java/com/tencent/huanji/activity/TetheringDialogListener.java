/*
 * Handles the dialog that asks for tethering to be turned on. Cancel and the left button clear
 * tetheringDialogShowing, report NewPhone_CreateAp as failed with createApCount, and finish. The
 * right button opens the system tethering settings screen, or shows a toast when no activity can
 * take the intent.
 */
package com.tencent.huanji.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.R;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.utils.DeviceUtils2;
import com.tencent.huanji.utils.EventReporter;

class TetheringDialogListener extends AppConst.TwoBtnDialogInfo{

	final NewPhoneConnectActivity activity;

	TetheringDialogListener(NewPhoneConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancell() {
		activity.tetheringDialogShowing = false;
		EventReporter.report("NewPhone_CreateAp", false, new String[] {
	        String.valueOf(activity.createApCount)
	    });
		activity.finish();
	}

	@Override
	public void onLeftBtnClick() {
		activity.tetheringDialogShowing = false;
		EventReporter.report("NewPhone_CreateAp", false, new String[] {
	        String.valueOf(activity.createApCount)
	    });
		activity.finish();
	}

	@Override
	public void onRightBtnClick() {
		// connectState goes to 1 before any launch attempt, so it is set even when the settings
		// screen cannot open.
		activity.connectState = 1;
		ComponentName componentname;
        if(DeviceUtils2.isGionee())
        {
            // Gionee devices keep the tethering settings in their own settings package
            componentname = new ComponentName("com.gionee.setting", "com.gionee.setting.adapter.tethering.TetherSettingActivity");
            Intent intent1 = new Intent();
            intent1.setComponent(componentname);
            // When the first vendor component cannot be resolved, a second package and class are
            // used; that one is checked only by the test further down.
            if(!LinkHandler.canHandleIntent(activity, intent1))
                componentname = new ComponentName("com.gionee.setting.adapter.wifi", "com.gionee.setting.adapter.tethering.TetherSettingsActivity");
        } else
        {
            componentname = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");
        }
        Intent intent = new Intent();
        intent.setComponent(componentname);
        intent.setAction("android.intent.action.VIEW");
        // canHandleIntent is checked before startActivity; if nothing resolves, a short toast (0
        // is Toast.LENGTH_SHORT) is shown.
        if(!LinkHandler.canHandleIntent(activity, intent))
        {
            Toast.makeText(activity, activity.getString(R.string.tips_cant_start_tethering), 0).show();
        } else
        {
            try
            {
                activity.startActivity(intent);
            }
            catch(Exception exception)
            {
                // A launch that still throws is reported with DeviceUtils2.getManufacturerModel()
                // and the OS release, then printed; it does not end the activity.
                EventReporter.report("wifi_setting_crash_phone", false, new String[] {
                    DeviceUtils2.getManufacturerModel(), Build.VERSION.RELEASE
                });
                exception.printStackTrace();
            }
        }
        // Both flags are set after every branch, so tetheringSettingsOpened is true even when the
        // toast was shown or the launch threw.
        activity.tetheringDialogShowing = false;
        activity.tetheringSettingsOpened = true;
	}
	
	
}
