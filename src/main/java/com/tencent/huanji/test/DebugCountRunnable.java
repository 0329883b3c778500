/*
 * Reads the raw contact count from ContactCacheManager, then posts a ContactsReadToastTask
 * carrying that number to the handler from HandlerUtils.getMainHandler().
 */
package com.tencent.huanji.test;

import com.tencent.huanji.contact.ContactCacheManager;
import com.tencent.huanji.utils.HandlerUtils;

class DebugCountRunnable implements Runnable {
    final DebugCountClickListener listener;

    DebugCountRunnable(DebugCountClickListener debugCountClickListener) {
        this.listener = debugCountClickListener;
    }

    @Override
    public void run() {
        int rawContactCount = ContactCacheManager.getInstance().getRawContactCount();
        HandlerUtils.getMainHandler().post(new ContactsReadToastTask(this, rawContactCount));
    }
}
