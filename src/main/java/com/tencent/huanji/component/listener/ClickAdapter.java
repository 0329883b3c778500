package com.tencent.huanji.component.listener;

import android.view.View;

import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;

/**
 * Base of the app's click listeners: a click runs onViewClick, then reports the stat the
 * subclass gives (none by default) as a page report.
 */
public abstract class ClickAdapter implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
        STReporter.reportPage(getStInfo(v));
    }

    public void onViewClick(View v) {
    }

    public STInfoV2 getStInfo(View v) {
        return getStInfo();
    }

    public STInfoV2 getStInfo() {
        return createStatInfo();
    }

    public STInfoV2 createStatInfo() {
        return null;
    }
}
