/*
 * Generic file download info: finished files go to the file directory from StorageUtils, and
 * toString prints the fields for logging.
 */
package com.tencent.huanji.download.model;

import com.tencent.huanji.utils.StorageUtils;

public class FileDownInfo extends AbstractDownloadInfo {
  @Override
  public String getSavePath() {
    // Ignores the savePath field that the base class stores and parcels.
    return StorageUtils.getFileSavePath();
  }

  public String toString() {
    return "FileDownInfo{, downUrl='" + this.downUrl + '\'' + ", downId='" + this.downId + '\'' + ", fileSize=" + this.fileSize + ", createTime=" + this.createTime + ", finishTime=" + this.finishTime + ", downloadingPath='" + this.downloadingPath + '\'' + ", savePath='" + this.savePath + '\'' + ", downState=" + this.downState + ", errorCode=" + this.errorCode + ", DownResponse=" + this.downloadResponse + '}';
  }
}
