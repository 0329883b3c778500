package com.tencent.huanji.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * One runtime-permission request and its hooks. The callers use three sets of hook names; each is
 * a default here, and the older names lead to the newer ones (onGranted to onPermissionGranted,
 * onDenied to onPermissionDenied, needExplanation to shouldShowRationale).
 */
public abstract class PermissionCallback {

    public final List<String> permissions = new ArrayList<>();
    /** The same list under the name PermissionRequestTask uses. */
    public final List<String> permissionList = permissions;
    boolean explained;

    public PermissionCallback() {
    }

    public PermissionCallback(String permission) {
        addPermission(permission);
    }

    public void addPermission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
    }

    public boolean hasAllPermissions() {
        for (String permission : permissions) {
            if (!PermissionManager.getInstance().hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions (again, after an explanation or a dialog). */
    public void request() {
        PermissionManager.getInstance().requestPermission(this);
    }

    public void requestAgain() {
        request();
    }

    /** The user agreed to go on: WRITE_SETTINGS opens its settings screen, others ask again. */
    public void proceed() {
        if (permissions.contains("android.permission.WRITE_SETTINGS")) {
            PermissionManager.getInstance().openWriteSettings(this);
        } else {
            request();
        }
    }

    /** The user gave up: every permission still missing is reported denied. */
    public void cancel() {
        for (String permission : new ArrayList<>(permissions)) {
            if (!PermissionManager.getInstance().hasPermission(permission)) {
                onDenied(permission);
            }
        }
        onFinish();
    }

    /** Opens this app's page in the system settings, where the user can grant by hand. */
    public void openSettings() {
        PermissionManager.getInstance().openAppSettings();
    }

    public boolean isRequired() {
        return false;
    }

    /** A required permission was denied; by default the denial is reported. */
    public void retryRequest() {
        cancel();
    }

    public boolean shouldShowRationale() {
        return false;
    }

    public boolean needExplanation() {
        return shouldShowRationale();
    }

    public void showExplanation() {
    }

    public void onGranted(String permission) {
        onPermissionGranted(permission);
    }

    public void onDenied(String permission) {
        onPermissionDenied(permission);
    }

    public void onPermissionGranted(String permission) {
    }

    public void onPermissionDenied(String permission) {
    }

    public void onFinish() {
    }
}
