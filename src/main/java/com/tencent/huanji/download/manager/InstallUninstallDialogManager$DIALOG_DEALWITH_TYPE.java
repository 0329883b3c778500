package com.tencent.huanji.download.manager;

/**
 * Dialog展现的类型
 */
public enum InstallUninstallDialogManager$DIALOG_DEALWITH_TYPE {
    /**
     * Only some types have builders; the rest produce no dialog.
     */
    HAS_INSTALLED, // 是否重复安装
    DOWNLOAD_SPACE_NOT_ENOUGH, // 下载空间不足
    INSTALL_SPACE_NOT_ENOUGH, // 安装空间不足
    BROKEN, // APK破损
    ROM_UNSUPPORT, // Rom不支持下载的apk
    DIFF_SIGNATURE, // 包名相同但是签名不同
    CHECK_INTERCEPTOR, // 下载拦截的场景
}
