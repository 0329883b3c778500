/*
 * Base content observer that watches the secure setting listing enabled accessibility services and
 * keeps the manager for its subclasses.
 */
package com.tencent.huanji.accessibility.intro;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

abstract class AccessibilityObserver extends ContentObserver {
    
    final AccessibilityIntroManager manager;

    public AccessibilityObserver(AccessibilityIntroManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
    }

    public void register(ContentResolver resolver) {
        // Passing false for descendants means only changes to that exact setting URI reach
        // onChange.
        resolver.registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES),
                false, this);
    }

    public void unregister(ContentResolver resolver) {
        resolver.unregisterContentObserver(this);
    }

}
