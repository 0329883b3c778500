/*
 * Click handler for a NormalErrorRecommendPage that branches on the page's currentState. In state
 * 30 it opens the system settings screen, or shows a short toast when LinkHandler reports no
 * activity for it. In states 50 and 70 it reports a page event and opens SwitchPhoneActivity, and
 * in any other state it forwards the click to the page's own listener if one is set. Each branch
 * returns, so one action runs per click.
 */
package com.tencent.huanji.component;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tencent.huanji.R;
import com.tencent.huanji.activity.BaseActivity;
import com.tencent.huanji.activity.SwitchPhoneActivity;
import com.tencent.huanji.link.LinkHandler;
import com.tencent.huanji.st.STReporter;
import com.tencent.huanji.st.page.STInfoV2;

import java.util.HashMap;

class NormalErrorClickListener
    implements android.view.View.OnClickListener
{

    final NormalErrorRecommendPage page;

    NormalErrorClickListener(NormalErrorRecommendPage normalerrorrecommendpage)
    {
        page = normalerrorrecommendpage;
    }

    @Override
    public void onClick(View view)
    {
        if (30 == page.currentState)
        {
            Intent intent = new Intent("android.settings.SETTINGS");
            if (LinkHandler.isIntentAvailable(page.getContext(), intent))
            {
                page.getContext().startActivity(intent);
                return;
            } else
            {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(page.getContext(), R.string.dialog_not_found_activity, 0).show();
                return;
            }
        }
        if (50 == page.currentState || 70 == page.currentState)
        {
            new HashMap();
            // The page's id is used unless it is 2000 and the context is a BaseActivity, in which
            // case the activity's own page id replaces it; any other id passes through unchanged.
            int i = page.getActivityPageId();
            if (page.context instanceof BaseActivity)
            {
                BaseActivity baseactivity = (BaseActivity)page.context;
                int j = i;
                if (i == 2000)
                {
                    j = baseactivity.getActivityPageId();
                }
                baseactivity.getActivityPrePageId();
                i = j;
            }
            // The same resolved id fills both page id slots of the report.
            STReporter.reportPage(new STInfoV2(i, "03_001", i, "-1", 200));
            Intent intent = new Intent(page.context, SwitchPhoneActivity.class);
            page.context.startActivity(intent);
            return;
        }
        // With no listener set on the page, clicks in other states are ignored.
        if (page.listener != null)
        {
            page.listener.onClick(view);
            return;
        } else
        {
            return;
        }
    }
}
