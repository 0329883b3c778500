/*
 * Shared helpers for the wise-download code: matching a task against a UI type, picking one
 * downloadable APK task of a type and working out how many bytes it still needs, listing finished
 * tasks of a type, and reading per-option switches from the auto-download config. getDownloadSize
 * defers to WiseDownloadManager2's isDownloadable for each candidate, so its answer depends on
 * that manager's state. In cfgFlags a set bit turns an option off, and a null config turns every
 * option off.
 */
package com.tencent.huanji.module.wisedownload;

import android.text.TextUtils;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadState;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadType;
import com.tencent.huanji.download.SimpleDownloadInfo.UIType;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.utils.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WiseDownloadUtils {
    public WiseDownloadUtils() {
    }

    public static boolean isTypeItemUsable(SimpleDownloadInfo.UIType uiType, DownloadTask task) {
        return task != null && task.uiType == uiType && task.isUsable();
    }

    // Prefers a matching task created today, otherwise any matching task; returns the bytes still to download.
    public static long getDownloadSize(SimpleDownloadInfo.UIType uiType) {
        // Only APK-type tasks are considered.
        List tasks = DownloadProxy.getInstance().getTasksByType(SimpleDownloadInfo.DownloadType.APK);
        DownloadTask task = null;
        if(tasks != null && tasks.size() > 0) {
            Iterator iterator = tasks.iterator();
            // The loop stops at the first match. When nothing matches, the iterator runs out, task
            // stays null and the fallback pass runs.
            while(true) {
                if(iterator.hasNext()) {
                    Object item = iterator.next();
                    DownloadTask candidate = (DownloadTask)item;
                    if(candidate == null || candidate.uiType != uiType || !DateUtil.isToday(candidate.createTime) || !WiseDownloadManager2.getInstance().isDownloadable(candidate, uiType)) {
                        continue;
                    }
                    task = (DownloadTask)item;
                }
                break;
            }
        }
        // The fallback drops the created-today test but keeps the type and downloadable checks.
        if(task == null && tasks != null && tasks.size() > 0) {
            Iterator fallbackIterator = tasks.iterator();
            while(true) {
                if(fallbackIterator.hasNext()) {
                    Object item = fallbackIterator.next();
                    DownloadTask candidate = (DownloadTask)item;
                    if(candidate == null || candidate.uiType != uiType || !WiseDownloadManager2.getInstance().isDownloadable(candidate, uiType)) {
                        continue;
                    }
                    task = (DownloadTask)item;
                }
                break;
            }
        }
        if(task == null) {
            return 0;
        }
        // When progress shows 0 < received < total, the result is total minus received; for
        // example, 100 and 40 give 60. Otherwise it is fileSize, minus savedSize when downloadMode
        // is 1.
        long size = task.progress == null || task.progress.receivedLength <= 0 || task.progress.totalLength <= task.progress.receivedLength ? (task.downloadMode != 1 ? task.fileSize : task.fileSize - task.savedSize) : task.progress.totalLength - task.progress.receivedLength;
        return size;
    }

    public static List<DownloadTask> getCompletedItems(SimpleDownloadInfo.UIType uiType) {
        ArrayList<DownloadTask> result = new ArrayList<DownloadTask>();
        Iterator iterator = DownloadProxy.getInstance().getAllTasks().iterator();
        while(true) {
            if(iterator.hasNext()) {
                Object item = iterator.next();
                DownloadTask task = (DownloadTask)item;
                // Only SUCC, INSTALLING and INSTALLED tasks pass this check, and the result keeps
                // the order of getAllTasks.
                if(task.downloadState != SimpleDownloadInfo.DownloadState.SUCC && task.downloadState != SimpleDownloadInfo.DownloadState.INSTALLING && task.downloadState != SimpleDownloadInfo.DownloadState.INSTALLED) {
                    continue;
                }
                if(task.uiType != uiType) {
                    continue;
                }
                // Installing or installed tasks count without any check on the file.
                if(task.downloadState == SimpleDownloadInfo.DownloadState.INSTALLING || task.downloadState == SimpleDownloadInfo.DownloadState.INSTALLED) {
                    result.add(task);
                    continue;
                }
                // A SUCC task counts only if its path is non-empty and the file exists.
                String path = task.getFilePath();
                if(TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                result.add(task);
                continue;
            }
            return result;
        }
    }

    /**
     * Maps type to a cfgFlags bit: 2 to bit 0, 3 to bit 1, 1 to bit 2, 5 to bit 3 and 6 to bit 4.
     * Any other type, or a null config, gives false.
     */
    public static boolean isAllowedForType(AutoDownloadCfg cfg, int type) {
        boolean z = false;
        if(cfg != null) {
            if(type == 2) {
                z = WiseDownloadUtils.isOption0Allowed(cfg);
            }
            else if(type == 1) {
                z = WiseDownloadUtils.isOption2Allowed(cfg);
            }
            else if(type == 3) {
                z = WiseDownloadUtils.isOption1Allowed(cfg);
            }
            else if(type == 5) {
                z = WiseDownloadUtils.isOption3Allowed(cfg);
            }
            else if(type == 6) {
                z = WiseDownloadUtils.isOption4Allowed(cfg);
            }
        }
        return z;
    }

    /**
     * True when cfg is non-null and bit 0 of cfgFlags is clear. For example, with cfgFlags 5
     * (binary 101) options 0 and 2 are off and options 1, 3 and 4 stay on.
     */
    public static boolean isOption0Allowed(AutoDownloadCfg cfg) {
        if(cfg == null) {
            return false;
        }
        if((cfg.cfgFlags & 1) == 1) {
            return false;
        }
        return true;
    }

    /**
     * Same test on bit 1.
     */
    public static boolean isOption1Allowed(AutoDownloadCfg cfg) {
        if(cfg == null) {
            return false;
        }
        if((cfg.cfgFlags >> 1 & 1) == 1) {
            return false;
        }
        return true;
    }

    public static boolean isOption2Allowed(AutoDownloadCfg cfg) {
        if(cfg == null) {
            return false;
        }
        if((cfg.cfgFlags >> 2 & 1) == 1) {
            return false;
        }
        return true;
    }

    public static boolean isOption3Allowed(AutoDownloadCfg cfg) {
        if(cfg == null) {
            return false;
        }
        if((cfg.cfgFlags >> 3 & 1) == 1) {
            return false;
        }
        return true;
    }

    /**
     * Same test on bit 4.
     */
    public static boolean isOption4Allowed(AutoDownloadCfg cfg) {
        if(cfg == null) {
            return false;
        }
        if((cfg.cfgFlags >> 4 & 1) == 1) {
            return false;
        }
        return true;
    }

    /**
     * False only for a null config or when bits 0 to 4 are all set, as with cfgFlags 31; higher
     * bits play no part.
     */
    public static boolean hasAnyAllowedOption(AutoDownloadCfg cfg) {
        return WiseDownloadUtils.isOption0Allowed(cfg) || (WiseDownloadUtils.isOption1Allowed(cfg) || (WiseDownloadUtils.isOption2Allowed(cfg) || (WiseDownloadUtils.isOption3Allowed(cfg) || WiseDownloadUtils.isOption4Allowed(cfg))));
    }
}
