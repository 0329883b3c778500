package com.tencent.huanji.switchphone;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one row of the choose-data list; checkView is selected while the type is picked.
 */
class SelectItemHolder {
    View checkView;
    View actionView;
    TextView title;
    TextView count;
}
