package com.tencent.huanji.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.tencent.huanji.AstApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions through the current BaseActivity. Each request gets its own request code;
 * BaseActivity.onRequestPermissionsResult hands the answer back to the waiting callback.
 */
public class PermissionManager {

    private static final PermissionManager instance = new PermissionManager();
    private final SparseArray<PermissionCallback> pending = new SparseArray<>();
    private int nextRequestCode = 100;
    private PermissionCallback pendingWriteSettings;

    public static PermissionManager getInstance() {
        return instance;
    }

    public boolean hasPermission(String permission) {
        Context context = AstApp.getInstance();
        if ("android.permission.WRITE_SETTINGS".equals(permission)) {
            return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean shouldShowRationale(String permission) {
        Activity activity = AstApp.getCurrentBaseActivity();
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public void requestPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : callback.permissions) {
            if (hasPermission(permission)) {
                if (!callback.explained) {
                    callback.onGranted(permission);
                }
            } else {
                missing.add(permission);
            }
        }
        Activity activity = AstApp.getCurrentBaseActivity();
        if (missing.isEmpty()) {
            callback.onFinish();
        } else if (missing.contains("android.permission.WRITE_SETTINGS") || activity == null) {
            // WRITE_SETTINGS is no runtime permission: only its settings screen grants it.
            if (callback.isRequired()) {
                callback.retryRequest();
            } else {
                callback.cancel();
            }
        } else if (!callback.explained && callback.needExplanation()) {
            callback.explained = true;
            callback.showExplanation();
        } else {
            int requestCode = nextRequestCode++;
            pending.put(requestCode, callback);
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void request(PermissionCallback callback) {
        requestPermission(callback);
    }

    public void requestPermissions(PermissionCallback callback) {
        requestPermission(callback);
    }

    /** Asks at once for what the old phone reads (contacts, call log, SMS, storage). */
    public static void requestPermission(Context context, int requestCode) {
        Activity activity = context instanceof Activity ? (Activity) context : AstApp.getCurrentBaseActivity();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS",
                    "android.permission.READ_CALL_LOG", "android.permission.READ_SMS",
                    "android.permission.READ_EXTERNAL_STORAGE"}, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        boolean denied = permissions.length == 0;
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted(permissions[i]);
            } else {
                denied = true;
            }
        }
        if (!denied) {
            callback.onFinish();
        } else if (callback.isRequired()) {
            callback.retryRequest();
        } else {
            callback.cancel();
        }
    }

    /** Opens the "modify system settings" screen; the callback hears back on the next resume. */
    void openWriteSettings(PermissionCallback callback) {
        pendingWriteSettings = callback;
        startSettings(Settings.ACTION_MANAGE_WRITE_SETTINGS);
    }

    void openAppSettings() {
        startSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }

    private void startSettings(String action) {
        Context context = AstApp.getInstance();
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by BaseActivity.onResume: a user back from the write-settings screen is answered. */
    public void onResume() {
        PermissionCallback callback = pendingWriteSettings;
        pendingWriteSettings = null;
        if (callback != null) {
            if (callback.hasAllPermissions()) {
                callback.onGranted("android.permission.WRITE_SETTINGS");
                callback.onFinish();
            } else {
                callback.cancel();
            }
        }
    }
}
