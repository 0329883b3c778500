/*
 * An application shortcut entry that adds launch intent, package, class and type fields to the
 * base item. It can be built from another item, copied from another shortcut, or derived from an
 * activity, in which case getLaunchIntent supplies the intent. onAddToDatabase extends the base
 * column set, and isSystemApp reads appType.
 */
package com.tencent.qlauncher.order.model.base;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;

public class OrderWorkspaceItemInfo extends OrderItemInfo {

    /**
     * Represents the intent of the shortcut.
     */
    public Intent intent;

    /**
     * base app local package name
     */
    public String packageName;
    /**
     * base app local class name
     */
    public String className;
    
    /**
     * device app type
     */
    public int deviceAppType;
    
    /**
     * app type
     */
    public int appType;
    
    /**
     * Copies only the base fields, so itemType stays whatever the source item had and the shortcut
     * fields stay unset.
     */
    public OrderWorkspaceItemInfo(OrderItemInfo itemInfo) {
        super(itemInfo);
    }
    
    
    public OrderWorkspaceItemInfo(OrderWorkspaceItemInfo info) {
        super(info);
        // The copy forces itemType 0 and builds a new Intent from the source, so later changes to
        // one intent object do not show in the other.
        itemType = 0;
        if (info.intent != null) {
            intent = new Intent(info.intent);
        }
        packageName = info.packageName;
        className = info.className;
        appType = info.appType;
        
    }

    public OrderWorkspaceItemInfo(ActivityInfo activityInfo) {
        // An activity-derived entry gets appType 1, so isSystemApp returns false for it.
        itemType = 0;
        packageName = activityInfo.applicationInfo.packageName;
        className = activityInfo.name;
        final ComponentName componentName = new ComponentName(packageName, className);
        intent = getLaunchIntent(componentName);
        itemType = 0;
        appType = 1;
        
    }

    /**
     * Builds a MAIN/LAUNCHER intent aimed at the component; FLAG_ACTIVITY_NEW_TASK lets it start
     * from a context that is not an activity.
     */
    public static Intent getLaunchIntent(ComponentName componentName) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }
    
    @Override
    public void onAddToDatabase(ContentValues values) {
        // Writes the base columns first, then the shortcut columns; the intent is not stored.
        super.onAddToDatabase(values);
        values.put("packageName", packageName);
        values.put("className", className);
        values.put("deviceAppType", deviceAppType);
        values.put("appType", appType);
    }
    
    /**
     * appType 0 or 2 counts as system, and 1 does not.
     */
    public boolean isSystemApp() {
        return appType == 0 || appType == 2;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("{");
        sb.append("id: " + id);
        sb.append(",");
        sb.append("title: " + title);
        sb.append(",");
        sb.append("itemType: " + itemType);
        sb.append(",");
        sb.append("container: " + container);
        sb.append(",");
        sb.append("screen: " + screen);
        sb.append(",");
        sb.append("cellX: " + cellX);
        sb.append(",");
        sb.append("cellY: " + cellY);
        sb.append(",");
        sb.append("packageName: " + packageName);
        sb.append(",");
        sb.append("className: " + className);
        sb.append(",");
        sb.append("device_app_type: " + deviceAppType);
        sb.append(",");
        sb.append("app_type: " + appType);
        sb.append("}");
        return sb.toString();
    }

}
