/*
 * Download info for a video: it adds display details, the provider name, and the package,
 * activity, URI and minimum version used to open it, and saves finished files under the video
 * directory from StorageUtils. Parceling goes through the base class's writeToParcel, which writes
 * only the base fields.
 */
package com.tencent.huanji.download.model;

import com.tencent.huanji.utils.StorageUtils;

public class VideoDownInfo extends FileDownInfo {
    public String name;
    public String description;
    public String coverUrl;
    public String cpName;
    public String openUri;
    public int minVersionCode;
    public String extraParams;
    public String openPackageName;
    public String openActivity;
    public String playerName;

    @Override
    public String getSavePath() {
        // Like FileDownInfo, ignores the savePath field and uses a storage directory.
        return StorageUtils.getVideoSavePath();
    }

    public String toString() {
        // downloadResponse prints with Object's default toString, since DownloadResponse does not
        // override it.
        return "VideoDownInfo{name='" + this.name + '\'' + ", desc='" + this.description + '\'' + ", downUrl='" + this.downUrl + '\'' + ", filename='" + this.fileName + '\'' + ", downId='" + this.downId + '\'' + ", coverUrl='" + this.coverUrl + '\'' + ", fileSize=" + this.fileSize + ", cpName='" + this.cpName + '\'' + ", createTime=" + this.createTime + ", finishTime=" + this.finishTime + ", downloadingPath='" + this.downloadingPath + '\'' + ", savePath='" + this.savePath + '\'' + ", downState=" + this.downState + ", openPackageName='" + this.openPackageName + '\'' + ", openActivity='" + this.openActivity + '\'' + ", openUri='" + this.openUri + '\'' + ", minVersionCode=" + this.minVersionCode + ", playerName='" + this.playerName + '\'' + ", extraParams='" + this.extraParams + '\'' + ", errorCode=" + this.errorCode + ", videoDownResponse=" + this.downloadResponse + '}';
    }
}
