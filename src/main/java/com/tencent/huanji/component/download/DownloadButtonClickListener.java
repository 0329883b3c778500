/*
 * Handles taps on a DownloadCenterButton by opening DownloadActivity, telling it whether the red
 * dot was showing, then hiding the dot, clearing the button's remembered flag and saving the
 * current download history as the new baseline. getStInfo supplies the click report record tagged
 * with the button's slot id.
 */
package com.tencent.huanji.component.download;

import android.content.Intent;
import android.view.View;

import com.tencent.huanji.activity.DownloadActivity;

import com.tencent.huanji.component.listener.ReportClickListener;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.st.page.STInfoFactory;

class DownloadButtonClickListener extends ReportClickListener {
    final DownloadCenterButton outerButton;

    DownloadButtonClickListener(DownloadCenterButton button) {
        this.outerButton = button;
    }

    @Override
    public void onClickAction(View v) {
        Intent intent = new Intent(this.outerButton.mContext, DownloadActivity.class);
        try {
            // Visibility 0 is View.VISIBLE; this must be read before the dot is hidden below, or
            // the extra would always be false.
            intent.putExtra("has_new_app_to_install", this.outerButton.mRedDot.getVisibility() == 0);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.outerButton.mContext.startActivity(intent);
        // 8 is View.GONE.
        this.outerButton.mRedDot.setVisibility(8);
        this.outerButton.isRedDotShownOriginal = false;
        // Later checkDownloadUpdate calls compare against this saved history.
        this.outerButton.updateDownloadHistorySet();
    }

    @Override
    public STInfoV2 getStInfo(View v) {
        // A null view yields no report record.
        if (v != null) {
            STInfoV2 stInfoV2 = STInfoFactory.createInfo(this.outerButton.getContext(), 200);
            if (stInfoV2 != null) {
                stInfoV2.slotId = this.outerButton.slotId;
            }
            return stInfoV2;
        }
        return null;
    }
}
