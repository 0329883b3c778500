/*
 * Builds a two-button dialog offering to download or update an app, with every label taken from
 * string resources. Its right-button click is forwarded to the given AppLinkCallback.
 */
package com.tencent.huanji.download.applink;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.download.model.SimpleAppModel;

public class AppLinkDialogInfo extends AppConst.TwoBtnDialogInfo {

    public AppLinkCallback listener;

    public CheckBox checkBox;

    public AppLinkDialogInfo(SimpleAppModel model, AppLinkCallback listener, String allowOpenText) {

        this.listener = listener;

        // When allowOpenText is null or empty, the resource label is used instead.
        String linkText = allowOpenText;
        if(TextUtils.isEmpty(linkText)) {
            linkText = AstApp.getInstance().getResources().getString(R.string.applink_dialog_open);
        }
        String downText = AstApp.getInstance().getResources().getString(R.string.applink_dialog_download);
        // A null model, or any state other than UPDATE, keeps the download wording.
        if (model != null && model.getAppState() == AppConst.AppState.UPDATE) {
            downText = AstApp.getInstance().getResources().getString(R.string.applink_dialog_update);
        }

        // The title embeds linkText. The content embeds downText twice and then linkText, in the
        // order the format string expects.
        titleRes = String.format(AstApp.getInstance().getResources().getString(R.string.applink_dialog_title), linkText);
        contentRes = String.format(AstApp.getInstance().getResources().getString(R.string.applink_dialog_content), downText,
                downText, linkText);
        rBtnTxtRes = downText;
        if (model != null) {
            // The tail text is set only when there is a model. For example, a display size of 12MB
            // gives " (12MB)".
            rBtnTailTxtRes = " (" + model.getDisplaySize() + ")";
        }
        // The checkbox view is inflated with no parent and becomes the dialog's extra message
        // area.
        extraMsgView = LayoutInflater.from(AstApp.getInstance()).inflate(R.layout.applink_dialog_checkbox, null);

        checkBox = (CheckBox) extraMsgView.findViewById(R.id.select_check);
    }

    @Override
    public void onLeftBtnClick() {}

    @Override
    public void onRightBtnClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        if(checkBox.isChecked()) {

        }
    }

    @Override
    public void onCancell() {}
}
