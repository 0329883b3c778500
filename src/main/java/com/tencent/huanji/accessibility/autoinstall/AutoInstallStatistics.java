package com.tencent.huanji.accessibility.autoinstall;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.accessibility.AccessibilityReporter;

/**
 * Whether the user turned on accessibility auto-install (kept in the settings) and the reports
 * of its use.
 */
public class AutoInstallStatistics {

    private static final String KEY_ENABLED = "key_accessibility_auto_install_enabled";

    public static void setEnabled(boolean enabled) {
        ConfigManager.getInstance().putAsync(KEY_ENABLED, enabled);
    }

    public static boolean isEnabled() {
        return ConfigManager.getInstance().getBoolean(KEY_ENABLED, false);
    }

    /**
     * Reports that auto-install was switched on.
     */
    public static void report() {
        report("auto_install_enabled");
    }

    public static void report(String event) {
        AccessibilityReporter.reportEvent(event, String.valueOf(isEnabled()), 0);
    }
}
