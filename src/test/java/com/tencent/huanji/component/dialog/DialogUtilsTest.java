package com.tencent.huanji.component.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AstApp.class)
public class DialogUtilsTest {

    /** The right button runs the info's right-click hook and closes the dialog. */
    @Test
    public void rightButtonCallsListenerAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        AppConst.TwoBtnDialogInfo info = new AppConst.TwoBtnDialogInfo() {
            public void onLeftBtnClick() { calls.append("left"); }
            public void onRightBtnClick() { calls.append("right"); }
            public void onCancell() { calls.append("cancel"); }
        };
        info.contentRes = "msg";
        info.lBtnTxtRes = "no";
        info.rBtnTxtRes = "yes";
        Dialog dialog = DialogUtils.get2BtnDialog(activity, info);
        dialog.show();
        dialog.findViewById(R.id.dtb_btn_right).performClick();
        assertEquals("right", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
