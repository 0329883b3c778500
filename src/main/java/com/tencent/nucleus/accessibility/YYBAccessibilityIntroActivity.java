/*
 * Shows the accessibility usage note as a full-width panel pinned to the bottom of the screen.
 * onCreate drops the title bar before setContentView, as Android requires. It inflates the layout,
 * resizes the window, fills the note with the app name from AutoInstallConfig and wires the close
 * icon. It then starts a background task holding this activity and reports a page view.
 */
package com.tencent.nucleus.accessibility;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.manager.ErrorHandler;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoBuilder;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.XLog;
import com.tencent.nucleus.accessibility.autoinstall.AutoInstallConfig;

// 应用宝无障碍使用说明页面
public class YYBAccessibilityIntroActivity extends BaseActivity{

    /**
     * Gives a log prefix such as "<YYBAccessibilityIntroActivity> ".
     */
    private static final String LOG_PREFIX = "<" + YYBAccessibilityIntroActivity.class.getSimpleName() + "> ";
    public LayoutInflater layoutInflater = null;
    public WindowManager windowManager = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        windowManager = getWindowManager();
        // If inflation throws, the activity finishes and returns before any findViewById, so the
        // view lookups below never run without a layout.
        try{
            setContentView(R.layout.accessibility_declare);
        }catch (Throwable e)
        {
            finish();
            ErrorHandler.getInstance().handleError();
            XLog.e("accessibility", LOG_PREFIX + "onCreate", e);
            return;
        }

        // Bottom gravity, zero decor padding, MATCH_PARENT width and WRAP_CONTENT height make the
        // window a bottom sheet. The edited attributes only take effect once passed back through
        // setAttributes.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        ((TextView)this.findViewById(R.id.note_tit)).setText(String.format(getString(R.string.accessibility_declare_activity_note1), AutoInstallConfig.getInstance().getAppName()));
        View closeImageView = this.findViewById(R.id.close_img);
        closeImageView.setOnClickListener(new CloseClickListener(this));

        loadAccessibilityInfo();

        reportStatistics();
    }

    @Override
    public int getPageId() {
        return 0;
    }

    private void reportStatistics(){
		// buildSTInfo may return null, and then nothing is reported; a built record is flagged to
		// send immediately.
		STInfoV2 stInfo = STInfoBuilder.buildSTInfo(this, 100);
		if (stInfo != null) {
			stInfo.isImmediately=true;
			STReporter.reportPage(stInfo);
		}
	}

    private void loadAccessibilityInfo() {
        // The info loading runs on a worker from TemporaryThreadManager, so onCreate does not wait
        // for it.
        TemporaryThreadManager.get().start(new AccessibilityInfoTask(this));
    }
}
