/*
 * Overrides intent parsing for this launcher type: a package/class string becomes an intent that
 * carries only that component, with no action, category or flags.
 */
package com.tencent.qlauncher.order.model.brand;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qlauncher.order.model.OrderConfigItem;

public class VIVOConfigIem extends OrderConfigItem {

    public VIVOConfigIem(Context context) {
        super(context);
    }
    
    @Override
    protected Intent parseIntent(String flattenedComponent) {

        Intent intent = null;
        // Null or empty input returns null.
        if (TextUtils.isEmpty(flattenedComponent)) {
            return intent;
        }
        intent = new Intent();
        int separatorPos = flattenedComponent.indexOf("/");
        // Text without a slash yields null, because indexOf returns -1.
        if (separatorPos < 0) {
            return null;
        }
        // Splits at the first slash, so "com.a/com.a.Main" gives package com.a and class
        // com.a.Main.
        String packageName = flattenedComponent.substring(0, separatorPos);
        String className = flattenedComponent.substring(separatorPos + 1);
        ComponentName componentName = new ComponentName(packageName, className);
        intent.setComponent(componentName);
        return intent;
    }

}
