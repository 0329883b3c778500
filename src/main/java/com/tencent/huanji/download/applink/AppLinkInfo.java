/*
 * Holds per-app link settings: button style codes and texts for the download/update state and for
 * the installed state, a flag enabling the jump dialog, and an in-app URL. getStateStyle and
 * getStateText map an AppState to resources or text. launchAppLink opens the URL through an
 * ACTION_VIEW intent once LinkHandler reports it can be handled. createDialogInfo builds the
 * confirmation dialog only when enabled is true.
 */
package com.tencent.huanji.download.applink;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.AstApp;
import com.tencent.huanji.R;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.model.SimpleAppModel;
import com.tencent.huanji.link.LinkHandler;

public class AppLinkInfo {

    /**
     * 按钮在下载或更新状态下的样式：
     * 1 普通样式
     * 2 安装样式
     * 其他值不设置样式
     */
    public int downloadStyle = 0;

    public String downloadText = null;

    /**
     * 按钮在已安装状态下的样式：
     * 1 普通样式
     * 2 安装样式
     * 其他值不设置样式
     */
    public int installedStyle = 0;

    public String installedText = null;

    /**
     * 是否弹出跳转提示框
     */
    public boolean enabled = false;

    /**
     * app 内的跳转链接
     */
    public String url = null;

    /**
     * 返回按钮背景和文字颜色资源，未配置样式时返回 null。
     */
    public Pair<Integer, Integer> getStateStyle(AppConst.AppState state) {

        Pair<Integer, Integer> stylePair = null;
        int targetState = 0;
        // DOWNLOAD and UPDATE share downloadStyle. Any state other than these and INSTALLED keeps
        // targetState 0, so null is returned.
        boolean bUpdate = state == AppConst.AppState.DOWNLOAD || state == AppConst.AppState.UPDATE;
        if (bUpdate) {
            targetState = downloadStyle;
        } else if (state == AppConst.AppState.INSTALLED) {
            targetState = installedStyle;
        }

        // For example, downloadStyle 2 in the UPDATE state yields the install selector with the
        // install color.
        if (targetState == 1) {
            stylePair = Pair.create(R.drawable.state_bg_common_selector, R.color.state_normal);
        } else if (targetState == 2) {
            stylePair = Pair.create(R.drawable.state_bg_install_selector, R.color.state_install);
        }

        return stylePair;
    }

    public String getStateText(AppConst.AppState state) {
        String text = null;

        boolean bUpdate = state == AppConst.AppState.DOWNLOAD || state == AppConst.AppState.UPDATE;
        if (bUpdate && !TextUtils.isEmpty(downloadText)) {
            if (!TextUtils.isEmpty(downloadText) && downloadText.length() > 4) {
                // The field itself is shortened, so later calls see the cut text too. For example,
                // a six-character text keeps only its first four characters.
                downloadText = downloadText.substring(0, 4);
            }
            text = downloadText;
        } else if (state == AppConst.AppState.INSTALLED && !TextUtils.isEmpty(installedText)) {
            text = installedText;
        }
        return text;
    }

    /**
     * Returns true only for a non-empty URL whose ACTION_VIEW intent LinkHandler says can be
     * handled.
     */
    public static boolean canOpenUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (LinkHandler.canHandleIntent(AstApp.getInstance(), intent)) {
                return true;
            }
        }
        return false;
    }

    public boolean launchAppLink() {
        boolean result = false;
        if (!TextUtils.isEmpty(url) && canOpenUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (LinkHandler.canHandleIntent(AstApp.getInstance(), intent)) {
                // The activity is started from the AstApp instance rather than from an Activity,
                // so the new-task flag is set before startActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AstApp.getInstance().startActivity(intent);
                result = true;
            }
        }
        return result;
    }

    public AppConst.TwoBtnDialogInfo createDialogInfo(SimpleAppModel model, DownloadTask task, AppLinkCallback listener) {

        if (!enabled) {
            return null;
        }

        // installedText becomes the dialog's open label. If it is empty, the dialog falls back to
        // its resource text.
        return new AppLinkDialogInfo(model, listener, installedText);
    }

}
