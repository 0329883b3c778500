/*
 * Runnable that shows the same_contact_merged_tips string as a short toast (duration 0) through
 * the owning ContactCacheManager's context.
 */
package com.tencent.huanji.contact;

import android.widget.Toast;

import com.tencent.huanji.R;

class SameContactMergedToast implements Runnable {
    final ContactCacheManager owner;

    SameContactMergedToast(ContactCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.context, this.owner.context.getString(R.string.same_contact_merged_tips), 0).show();
    }
}
