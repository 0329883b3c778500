/*
 * Runnable that shows the no_permission_write_contacts string as a toast through the owner's
 * context; duration 0 is Toast.LENGTH_SHORT.
 */
package com.tencent.huanji.contact;

import android.widget.Toast;

import com.tencent.huanji.R;

class NoWritePermissionToast implements Runnable {
    final ContactCacheManager owner;

    NoWritePermissionToast(ContactCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.context, this.owner.context.getString(R.string.no_permission_write_contacts), 0)
            .show();
    }
}
