/*
 * Wraps an app, video or generic file download record behind one type, tagged by infoType so
 * callers can compare and query them uniformly. Only App wrappers answer the size, state and title
 * queries; other kinds get 0, false or an empty title.
 */
package com.tencent.huanji.download;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.model.FileDownInfo;
import com.tencent.huanji.download.model.VideoDownInfo;

public class DownloadInfoWrapper {
    /**
     * Selects which of the three record fields below is set; each constructor sets exactly one of
     * them and leaves the others null.
     */
    public DownloadInfoWrapper.InfoType infoType;
    public VideoDownInfo videoInfo;
    public FileDownInfo fileInfo;
    public DownloadTask appInfo;

    public DownloadInfoWrapper(DownloadTask downloadTask) {
        this.infoType = DownloadInfoWrapper.InfoType.App;
        this.appInfo = downloadTask;
    }

    public DownloadInfoWrapper(VideoDownInfo videoDownInfo) {
        this.infoType = DownloadInfoWrapper.InfoType.Video;
        this.videoInfo = videoDownInfo;
    }

    public DownloadInfoWrapper(FileDownInfo fileDownInfo) {
        this.infoType = DownloadInfoWrapper.InfoType.CommonFile;
        this.fileInfo = fileDownInfo;
    }

    public long getTotalSize() {
        return this.infoType == DownloadInfoWrapper.InfoType.App ? this.appInfo.totalSize : 0;
    }

    public long getDownloadedSize() {
        return this.infoType == DownloadInfoWrapper.InfoType.App ? this.appInfo.downloadedSize : 0;
    }

    public boolean isDownloaded() {
        return this.infoType == DownloadInfoWrapper.InfoType.App ? AppModelFactory.getAppState(this.appInfo, true, true) == AppConst.AppState.DOWNLOADED : false;
    }

    public boolean isInstalled() {
        return this.infoType == DownloadInfoWrapper.InfoType.App ? AppModelFactory.getAppState(this.appInfo, true, true) == AppConst.AppState.INSTALLED : false;
    }

    public String getTitle() {
        return this.infoType == DownloadInfoWrapper.InfoType.App ? this.appInfo.title : "";
    }

    /**
     * Equal only for the same object, or for two App wrappers whose task keys match; two distinct
     * Video or file wrappers never compare equal.
     */
    public boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            if (obj instanceof DownloadInfoWrapper) {
                DownloadInfoWrapper other = (DownloadInfoWrapper) obj;
                if (this.infoType == DownloadInfoWrapper.InfoType.App && other.infoType == DownloadInfoWrapper.InfoType.App && this.appInfo != null && other.appInfo != null) {
                    equal = this.appInfo.taskKey.equals(other.appInfo.taskKey);
                }
            }
        }
        return equal;
    }

    /**
     * Kept consistent with equals: App wrappers mix in the task key, so equal App wrappers share a
     * hash.
     */
    public int hashCode() {
        int hashCode = this.infoType.hashCode();
        if (this.infoType == DownloadInfoWrapper.InfoType.App) {
            hashCode = hashCode * 31 + this.appInfo.taskKey.hashCode();
        }
        return hashCode;
    }

    public enum InfoType {
        App,
        Video,
        Book,
        CommonFile
    }
}
