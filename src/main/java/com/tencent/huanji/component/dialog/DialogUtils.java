/*
 * Builds Android dialogs themed with R.style.dialog on an activity. Each dialog holds a one-button
 * view, a two-button view or a caller's view, and its window is centered at 84.4% of the display
 * width. The host activity comes either from the argument or from AstApp.getCurrentActivity, and
 * nothing is built when that activity is null or finishing. The methods that show a dialog check
 * isFinishing again just before show, because the activity may start finishing while the dialog is
 * built. Button and cancel callbacks are listener objects built from the info object, and button
 * listeners also get the dialog. Where blockCaller is false and the host is a BaseActivity, three
 * paths pass the dialog to addDialog.
 */
package com.tencent.huanji.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;

public class DialogUtils {
    /**
     * Fraction of display width given to each dialog window; the builders below use the same value
     * as the literal 0.844f.
     */
    public static final float COMMON_DIALOG_WIDTH_PERCENT = 0.844f;
    /**
     * Shared listener instance, created once when the class loads.
     */
    public static DialogInterface.OnClickListener defaultDismissListener = new DefaultDismissListener();

    public DialogUtils() {
    }

    /**
     * Shows a two-button dialog on the current activity. It is always cancelable, and cancel on
     * outside touch follows cancelOnTouchOutside. Any Throwable during build or show is printed
     * and swallowed, so the caller gets no signal that nothing appeared.
     */
    public static void show2BtnDialog(AppConst.TwoBtnDialogInfo twoBtnDialogInfo) {
        Activity activity = AstApp.getCurrentActivity();
        if(activity != null) {
            if(activity.isFinishing()) {
            }
            else {
                try {
                    Dialog dialog = new Dialog(activity, R.style.dialog);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(twoBtnDialogInfo.cancelOnTouchOutside);
                    dialog.setOnCancelListener(new TwoBtnCancelListener(twoBtnDialogInfo));
                    TwoButtonDialogView dialogView = new TwoButtonDialogView(activity);
                    // If the button layout failed to inflate, nothing is shown and the method
                    // returns quietly.
                    if(!dialogView.isInflateSucc()) {
                        return;
                    }

                    dialogView.setMsg(twoBtnDialogInfo.contentRes);
                    dialogView.setHasTitle(twoBtnDialogInfo.hasTitle);
                    dialogView.setTitleAndMsg(twoBtnDialogInfo.titleRes, twoBtnDialogInfo.contentRes);
                    if(twoBtnDialogInfo.extraMsgView != null) {
                        dialogView.addExtraMsgView(twoBtnDialogInfo.extraMsgView);
                    }

                    TwoBtnLeftClickListener leftListener = new TwoBtnLeftClickListener(twoBtnDialogInfo, dialog);
                    TwoBtnRightClickListener rightListener = new TwoBtnRightClickListener(twoBtnDialogInfo, dialog);
                    // Both button listeners hold the dialog as well as the info object, so a click
                    // handler can act on this dialog.
                    dialogView.setButton(twoBtnDialogInfo.lBtnTxtRes, twoBtnDialogInfo.rBtnTxtRes, leftListener, rightListener);
                    if(twoBtnDialogInfo.rBtnTextColorResId != 0 && twoBtnDialogInfo.rBtnBackgroundResId != 0) {
                    }

                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the view takes the full width,
                    // and its height comes from its content.
                    dialog.addContentView(dialogView, new ViewGroup.LayoutParams(-1, -2));
                    // Records the host on the dialog so that getOwnerActivity returns it.
                    dialog.setOwnerActivity(activity);
                    Window window = dialog.getWindow();
                    if(window != null) {
                        window.setLayout(-1, -2);
                        try {
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            // 17 is Gravity.CENTER. Worked width: a 1080 px display gives
                            // (int)(1080 * 0.844f) = 911 px, which replaces the full width set by
                            // setLayout just above.
                            attributes.gravity = 17;
                            attributes.width = (int)(window.getWindowManager().getDefaultDisplay().getWidth() * 0.844f);
                            window.setAttributes(attributes);
                        }
                        catch(NullPointerException npe) {
                            // If the attribute update fails, the window keeps the full-width
                            // layout and the dialog is still shown.
                            npe.printStackTrace();
                        }
                    }

                    // Re-checked so that no dialog is shown on an activity that began finishing
                    // during setup.
                    if(!activity.isFinishing()) {
                        dialog.show();
                        // Only non-blocking dialogs are registered with a BaseActivity host, and
                        // only after show returns.
                        if(!twoBtnDialogInfo.blockCaller && activity instanceof BaseActivity) {
                            ((BaseActivity)activity).addDialog(dialog);
                        }
                    }
                }
                catch(Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Same build as the overload above, but on the given activity. Here cancelable comes from
     * twoBtnDialogInfo.cancelable, different listener classes are used, and the dialog is never
     * passed to addDialog.
     */
    public static void show2BtnDialog(Activity activity, AppConst.TwoBtnDialogInfo twoBtnDialogInfo) {
        if(activity != null) {
            if(activity.isFinishing()) {
            }
            else {
                try {
                    Dialog dialog = new Dialog(activity, R.style.dialog);
                    dialog.setCancelable(twoBtnDialogInfo.cancelable);
                    dialog.setCanceledOnTouchOutside(twoBtnDialogInfo.cancelOnTouchOutside);
                    dialog.setOnCancelListener(new TwoBtnCancelCallback(twoBtnDialogInfo));
                    TwoButtonDialogView dialogView = new TwoButtonDialogView(activity);
                    if(!dialogView.isInflateSucc()) {
                        return;
                    }

                    dialogView.setMsg(twoBtnDialogInfo.contentRes);
                    dialogView.setHasTitle(twoBtnDialogInfo.hasTitle);
                    dialogView.setTitleAndMsg(twoBtnDialogInfo.titleRes, twoBtnDialogInfo.contentRes);
                    if(twoBtnDialogInfo.extraMsgView != null) {
                        dialogView.addExtraMsgView(twoBtnDialogInfo.extraMsgView);
                    }

                    TwoBtnLeftClickHandler leftListener = new TwoBtnLeftClickHandler(twoBtnDialogInfo, dialog);
                    TwoBtnRightClickCallback rightListener = new TwoBtnRightClickCallback(twoBtnDialogInfo, dialog);
                    dialogView.setButton(twoBtnDialogInfo.lBtnTxtRes, twoBtnDialogInfo.rBtnTxtRes, leftListener, rightListener);
                    if(twoBtnDialogInfo.rBtnTextColorResId != 0 && twoBtnDialogInfo.rBtnBackgroundResId != 0) {
                    }

                    dialog.addContentView(dialogView, new ViewGroup.LayoutParams(-1, -2));
                    dialog.setOwnerActivity(activity);
                    Window window = dialog.getWindow();
                    if(window != null) {
                        window.setLayout(-1, -2);
                        try {
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.gravity = 17;
                            attributes.width = (int)(window.getWindowManager().getDefaultDisplay().getWidth() * 0.844f);
                            window.setAttributes(attributes);
                        }
                        catch(NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    }

                    // Re-checked because the activity may start finishing while the dialog is
                    // built.
                    if(!activity.isFinishing()) {
                        dialog.show();
                    }
                }
                catch(Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns an unshown two-button dialog on the current activity, or null.
     */
    public static Dialog get2BtnDialog(AppConst.TwoBtnDialogInfo twoBtnDialogInfo) {
        return DialogUtils.get2BtnDialogCore(AstApp.getCurrentActivity(), twoBtnDialogInfo);
    }

    /**
     * A context that is not an Activity, null included, falls back to the current activity.
     */
    public static Dialog get2BtnDialog(Context context, AppConst.TwoBtnDialogInfo twoBtnDialogInfo) {
        Dialog dialog;
        if((context instanceof Activity)) {
            dialog = DialogUtils.get2BtnDialogCore((Activity)context, twoBtnDialogInfo);
        }
        else {
            dialog = DialogUtils.get2BtnDialog(twoBtnDialogInfo);
        }

        return dialog;
    }

    /**
     * Builds a two-button dialog but does not show it, so the caller must call show. Returns null
     * when the activity is null or finishing, or when the layout failed to inflate. Unlike the
     * show methods, exceptions other than the caught NullPointerException reach the caller. Cancel
     * on outside touch is left at the Dialog default.
     */
    public static Dialog get2BtnDialogCore(Activity activity, AppConst.TwoBtnDialogInfo twoBtnDialogInfo) {
        Dialog result = null;
        if(activity == null) {
            return result;
        }

        if(activity.isFinishing()) {
            return result;
        }

        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new TwoBtnCancelHandler(twoBtnDialogInfo));
        TwoButtonDialogView dialogView = new TwoButtonDialogView(activity);
        if(!dialogView.isInflateSucc()) {
            return result;
        }

        dialogView.setMsg(twoBtnDialogInfo.contentRes);
        dialogView.setHasTitle(twoBtnDialogInfo.hasTitle);
        dialogView.setTitleAndMsg(twoBtnDialogInfo.titleRes, twoBtnDialogInfo.contentRes);
        if(twoBtnDialogInfo.extraMsgView != null) {
            dialogView.addExtraMsgView(twoBtnDialogInfo.extraMsgView);
        }

        TwoBtnSafeLeftClickListener leftListener = new TwoBtnSafeLeftClickListener(twoBtnDialogInfo, dialog);
        TwoBtnRightClickHandler rightListener = new TwoBtnRightClickHandler(twoBtnDialogInfo, dialog);
        dialogView.setButton(twoBtnDialogInfo.lBtnTxtRes, twoBtnDialogInfo.rBtnTxtRes, leftListener, rightListener);
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(-1, -2));
        dialog.setOwnerActivity(activity);
        Window window = dialog.getWindow();
        if(window != null) {
            try {
                // Here setLayout is inside the try as well, so a NullPointerException from it is
                // also caught.
                window.setLayout(-1, -2);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = 17;
                attributes.width = (int)(window.getWindowManager().getDefaultDisplay().getWidth() * 0.844f);
                window.setAttributes(attributes);
            }
            catch(NullPointerException npe) {
                npe.printStackTrace();
            }
        }

        result = dialog;
        // A non-blocking dialog is registered with a BaseActivity host before it has been shown;
        // both branches return the same dialog.
        if(!twoBtnDialogInfo.blockCaller) {
            if((activity instanceof BaseActivity)) {
                ((BaseActivity)activity).addDialog(result);
            }

            return result;
        }

        return result;
    }

    /**
     * Shows a one-button dialog on the current activity and returns it. Returns null when there is
     * no activity, when it is finishing, when the view constructor throws, or when show throws an
     * Exception. If the activity starts finishing after setup, the built but unshown dialog is
     * returned.
     */
    public static Dialog show1BtnDialog(AppConst.OneBtnDialogInfo oneBtnDialogInfo) {
        Activity activity = AstApp.getCurrentActivity();
        Dialog dialog = null;
        if(activity != null) {
            if(activity.isFinishing()) {
            }
            else {
                // Dialog creation and the setup steps here sit outside any try, so their
                // exceptions reach the caller; only view construction and show are guarded.
                dialog = new Dialog(activity, R.style.dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(oneBtnDialogInfo.cancelOnTouchOutside);
                dialog.setOnCancelListener(new OneBtnCancelListener(oneBtnDialogInfo));
                OneButtonDialogView dialogView;
                try {
                    // Any Throwable from construction stands in for the isInflateSucc check that
                    // the two-button builders use.
                    dialogView = new OneButtonDialogView(activity);
                }
                catch(Throwable t) {
                    return null;
                }

                dialogView.setMsg(oneBtnDialogInfo.contentRes);
                OneBtnClickListener clickListener = new OneBtnClickListener(oneBtnDialogInfo, dialog);
                dialogView.setButton(oneBtnDialogInfo.btnTxtRes, clickListener);
                dialog.addContentView(dialogView, new ViewGroup.LayoutParams(-1, -2));
                dialog.setOwnerActivity(activity);
                Window window = dialog.getWindow();
                if(window != null) {
                    try {
                        window.setLayout(-1, -2);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.gravity = 17;
                        attributes.width = (int)(window.getWindowManager().getDefaultDisplay().getWidth() * 0.844f);
                        window.setAttributes(attributes);
                    }
                    catch(NullPointerException npe) {
                        npe.printStackTrace();
                    }
                }

                if(!activity.isFinishing()) {
                    try {
                        dialog.show();
                        if(!oneBtnDialogInfo.blockCaller && activity instanceof BaseActivity) {
                            ((BaseActivity)activity).addDialog(dialog);
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                        // Clearing the result tells the caller the show failed.
                        dialog = null;
                    }
                }
            }
        }

        return dialog;
    }

    /**
     * Variant on a given activity that returns nothing. Any Throwable is printed and swallowed,
     * the inflate state of the view is not checked, and the dialog is never passed to addDialog.
     */
    public static void show1BtnDialog(Activity activity, AppConst.OneBtnDialogInfo oneBtnDialogInfo) {
        if(activity == null) {
            return;
        }

        if(activity.isFinishing()) {
            return;
        }

        try {
            Dialog dialog = new Dialog(activity, R.style.dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(oneBtnDialogInfo.cancelOnTouchOutside);
            dialog.setOnCancelListener(new OneBtnCancelCallback(oneBtnDialogInfo));
            OneButtonDialogView dialogView = new OneButtonDialogView(activity);
            dialogView.setMsg(oneBtnDialogInfo.contentRes);
            OneBtnSafeClickListener clickListener = new OneBtnSafeClickListener(oneBtnDialogInfo, dialog);
            dialogView.setButton(oneBtnDialogInfo.btnTxtRes, clickListener);
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(-1, -2));
            dialog.setOwnerActivity(activity);
            Window window = dialog.getWindow();
            if(window != null) {
                window.setLayout(-1, -2);
                try {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = 17;
                    attributes.width = (int)(window.getWindowManager().getDefaultDisplay().getWidth() * 0.844f);
                    window.setAttributes(attributes);
                }
                catch(NullPointerException npe) {
                    npe.printStackTrace();
                }
            }

            // Returns without showing if the activity began finishing during setup.
            if(activity.isFinishing()) {
                return;
            }

            dialog.show();
        }
        catch(Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Wraps the caller's view in a cancelable, centered dialog with no buttons or listeners. A
     * view that already has a parent makes addContentView throw; that is caught and printed, and
     * nothing is shown.
     */
    public static void showContentViewDialog(Activity activity, View view) {
        if(activity != null) {
            if(activity.isFinishing()) {
            }
            else {
                try {
                    Dialog dialog = new Dialog(activity, R.style.dialog);
                    dialog.setCancelable(true);
                    dialog.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
                    dialog.setOwnerActivity(activity);
                    Window window = dialog.getWindow();
                    if(window != null) {
                        try {
                            window.setLayout(-1, -2);
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.gravity = 17;
                            attributes.width = (int)(window.getWindowManager().getDefaultDisplay().getWidth() * 0.844f);
                            window.setAttributes(attributes);
                        }
                        catch(NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    }

                    if(activity.isFinishing()) {
                        return;
                    }

                    dialog.show();
                }
                catch(Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }
}
