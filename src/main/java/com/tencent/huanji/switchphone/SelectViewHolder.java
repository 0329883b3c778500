/*
 * Plain holder for the views of one selection row, with no behaviour of its own.
 */
package com.tencent.huanji.switchphone;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.huanji.component.iconfont.SingleIconFontView;

class SelectViewHolder {
    TextView count;
    View divider;
    RelativeLayout item;
    TextView title;
    SingleIconFontView type;
    RelativeLayout action_container;
    RelativeLayout check_container;
    View root;
    TextView size;

    SelectViewHolder() {
    }
}
