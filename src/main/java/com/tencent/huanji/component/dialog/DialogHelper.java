package com.tencent.huanji.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;

/**
 * The dialog calls the screens use: the button dialogs are DialogUtils'; the radio-group dialog
 * is built here in the same way (84.4% of the screen width, centred).
 */
public class DialogHelper {

    public static void show(AppConst.TwoBtnDialogInfo info) {
        DialogUtils.show2BtnDialog(info);
    }

    public static void show(Activity activity, AppConst.TwoBtnDialogInfo info) {
        DialogUtils.show2BtnDialog(activity, info);
    }

    public static Dialog show(AppConst.OneBtnDialogInfo info) {
        return DialogUtils.show1BtnDialog(info);
    }

    public static void show(Activity activity, AppConst.OneBtnDialogInfo info) {
        DialogUtils.show1BtnDialog(activity, info);
    }

    public static void showDialog(AppConst.TwoBtnDialogInfo info) {
        show(info);
    }

    public static Dialog showDialog(AppConst.OneBtnDialogInfo info) {
        return show(info);
    }

    public static void showDialog(Activity activity, AppConst.OneBtnDialogInfo info) {
        show(activity, info);
    }

    public static void showTwoBtnDialog(AppConst.TwoBtnDialogInfo info) {
        show(info);
    }

    public static Dialog showOneBtnDialog(AppConst.OneBtnDialogInfo info) {
        return show(info);
    }

    public static void showOneBtnDialog(Activity activity, AppConst.OneBtnDialogInfo info) {
        show(activity, info);
    }

    public static void showCustomOneBtnDialog(Activity activity, AppConst.OneBtnDialogInfo info) {
        show(activity, info);
    }

    /** Built but not shown; null without a usable activity. */
    public static Dialog createDialog(Context context, AppConst.TwoBtnDialogInfo info) {
        return DialogUtils.get2BtnDialog(context, info);
    }

    public static Dialog showRadioGroupDialog(Activity activity, AppConst.RadioGroupDialogInfo info) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(info.cancelable);
        dialog.setCanceledOnTouchOutside(info.cancelOnTouchOutside);
        dialog.setOnCancelListener(new RadioGroupCancelListener(info));
        RadioGroupDialogView view = new RadioGroupDialogView(activity);
        view.setTitle(info.hasTitle ? info.titleRes : null);
        view.listener = new RadioGroupItemSelectListener(info);
        view.setItems(info.itemInfos);
        view.setButton(info.lBtnTxtRes, info.rBtnTxtRes, new RadioGroupLeftClickListener(info, dialog),
                new RadioGroupRightClickListener(info, dialog));
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOwnerActivity(activity);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = android.view.Gravity.CENTER;
            attributes.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth()
                    * DialogUtils.COMMON_DIALOG_WIDTH_PERCENT);
            window.setAttributes(attributes);
        }
        dialog.show();
        if (!info.blockCaller && activity instanceof BaseActivity) {
            ((BaseActivity) activity).addDialog(dialog);
        }
        return dialog;
    }
}
