package com.tencent.huanji.download.manager;

/**
 * Dialog处理过程中可能的返回码
 */
public enum InstallUninstallDialogManager$DIALOG_DEALWITH_RESULT {
    /**
     * Returned by showDialogAndGetResult; RESULT_CANCEL is the default for timeouts and refusals.
     */
    RESULT_CANCEL, RESULT_LEFT_BUTTON, RESULT_RIGHT_BUTTON
}
