/*
 * Opens the protocol page through LinkHandler when the view with id tv_announce is clicked; clicks
 * from any other view id are ignored, so one listener can serve several views.
 */
package com.tencent.huanji.activity;

import android.net.Uri;
import android.view.View;

import com.tencent.huanji.R;
import com.tencent.huanji.link.LinkHandler;

class ProtocolLinkClickListener implements View.OnClickListener {
    final UCAboutActivity activity;

    ProtocolLinkClickListener(UCAboutActivity uCAboutActivity) {
        this.activity = uCAboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_announce:
                // The address is fixed, and LinkHandler receives null as its third argument.
                Uri parse = Uri.parse("http://docs.example/switch_phone/html/protocol.html");
                LinkHandler.openLink(this.activity, parse, null);
                break;
            default:
                break;
        }
    }
}
