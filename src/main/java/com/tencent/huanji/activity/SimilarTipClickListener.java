package com.tencent.huanji.activity;

import android.content.Intent;
import android.view.View;

/**
 * The similar-photo tip opens the similar-photo screen.
 */
class SimilarTipClickListener implements View.OnClickListener {
    final SubItemActivity activity;

    SimilarTipClickListener(SubItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, SimilarImageActivity.class));
    }
}
