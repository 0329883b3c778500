/*
 * Shows a small, centred activity that explains why accessibility access is needed. onCreate loads
 * the layout and sizes the window to part of the screen width. It then fills the note from the
 * manager's scene and subtitle strings and wires the button to close the activity. It then reports
 * two statistics: an expose event on a worker thread and a page report.
 */
package com.tencent.huanji.accessibility.intro;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.manager.NetworkManager;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoFactory;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.TemporaryThreadManager;

public class HJBAccessibilityIntroActivity extends BaseActivity {

    private static final String TAG = "<"
            + HJBAccessibilityIntroActivity.class.getSimpleName()
            + "> ";
    public LayoutInflater layoutInflater = null;
    public WindowManager windowManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window dismiss a non-secure keyguard so the explanation can show over the lock
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = this.getWindowManager();

        try {
            // If loading the layout fails, the activity closes and the error is logged; the return
            // skips the view lookups below, which would otherwise find nothing.
            setContentView(R.layout.accessibility_declare);
        } catch (Throwable e) {
            finish();
            NetworkManager.getInstance().releaseMemory();
            LogUtil.error("accessibility", TAG + "onCreate", e);
            return;
        }

        Window window = getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a 1080-pixel-wide screen gives (int)(1080 × 0.778) = 840 pixels.
            lp.width = (int) (d.getWidth() * 0.778f); // 宽度为屏幕宽度的0.778
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        TextView note = (TextView) this.findViewById(R.id.note_tit);
        String scene = AccessibilityIntroManager.getInstance().getDeclareScene();
        String subTitle = AccessibilityIntroManager.getInstance().getDeclareSubtitle();
        // The format string takes the scene as its first argument and the subtitle as its second;
        // for function 3 the second is empty.
        String title = String.format(this.getString(R.string.accessibility_declare_activity_note1), scene, subTitle);
        note.setText(title);

        View button = this.findViewById(R.id.known_btn);
        button.setOnClickListener(new FinishClickListener(this));

        reportExposeAsync();
        reportIntroPage();
    }

    @Override
    public int getActivityPageId() {
        return 2010260302;
    }

    private void reportIntroPage() {
        // createInfo may return null, and then no page report is sent; isImmediately is set before
        // reporting.
        STInfoV2 STInfoV2 = STInfoFactory.createInfo(this, 100);
        if (null != STInfoV2) {
            STInfoV2.isImmediately = true;
            STReporter.reportPage(STInfoV2);
        }
    }

    // reporting exposed times of accessibility intro page
    private void reportExposeAsync() {
        TemporaryThreadManager.get().start(new ExposeAccessibilityRunnable(this));
    }
}
