/*
 * Holds three lookup tables that turn a constant of FileOpenSelector.FileType,
 * DownloadInfoMultiAdapter.CreatingTaskStatusEnum or AppConst.AppState into a small case number,
 * so a switch can branch on an int. Each table is indexed by the constant's ordinal and is filled
 * once, in the static block, when the class is first used.
 */
package com.tencent.huanji.adapter;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.FileOpenSelector.FileType;
import com.tencent.huanji.download.FileOpenSelector;

class EnumSwitchMap {

    /**
     * Sized to the enum's full value count. Any FileType constant without an assignment below
     * keeps the default 0, which matches no case number.
     */
    static final int[] $SwitchMap$com$tencent$huanji$download$FileOpenSelector$FileType = new int[FileOpenSelector.FileType.values().length];
    static final int[] $SwitchMap$com$tencent$huanji$adapter$DownloadInfoMultiAdapter$CreatingTaskStatusEnum;
    static final int[] $SwitchMap$com$tencent$huanji$AppConst$AppState;

    static {
        // Each assignment sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError, which is swallowed. Only that slot stays 0, and class initialization
        // and the other entries go ahead. For example, if video were absent, music would still map
        // to 1 and txt to 3.
        try {
            $SwitchMap$com$tencent$huanji$download$FileOpenSelector$FileType[FileOpenSelector.FileType.music.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$download$FileOpenSelector$FileType[FileOpenSelector.FileType.video.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$download$FileOpenSelector$FileType[FileOpenSelector.FileType.txt.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$download$FileOpenSelector$FileType[FileOpenSelector.FileType.img.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$download$FileOpenSelector$FileType[FileOpenSelector.FileType.zip.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$download$FileOpenSelector$FileType[FileOpenSelector.FileType.apk.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$download$FileOpenSelector$FileType[FileOpenSelector.FileType.office.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }

        // Only CREATING (1) and FAIL (2) are mapped. NONE, which the adapter also uses, keeps 0
        // along with any other constant.
        $SwitchMap$com$tencent$huanji$adapter$DownloadInfoMultiAdapter$CreatingTaskStatusEnum = new int[DownloadInfoMultiAdapter.CreatingTaskStatusEnum.values().length];

        try {
            $SwitchMap$com$tencent$huanji$adapter$DownloadInfoMultiAdapter$CreatingTaskStatusEnum[DownloadInfoMultiAdapter.CreatingTaskStatusEnum.CREATING.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$adapter$DownloadInfoMultiAdapter$CreatingTaskStatusEnum[DownloadInfoMultiAdapter.CreatingTaskStatusEnum.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }

        // The twelve states get 1 through 12 in the order listed, which need not match their
        // ordinal order: UPDATE gets 1 wherever its ordinal falls, and PAUSED gets 3.
        $SwitchMap$com$tencent$huanji$AppConst$AppState = new int[AppConst.AppState.values().length];

        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.QUEUING.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.DOWNLOAD.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.FAIL.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.DOWNLOADED.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.INSTALLING.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.INSTALLED.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.ILLEGAL.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.SDKUNSUPPORT.ordinal()] = 11;
        } catch (NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$com$tencent$huanji$AppConst$AppState[AppConst.AppState.UNINSTALLING.ordinal()] = 12;
        } catch (NoSuchFieldError ex) {
        }
    }
}
