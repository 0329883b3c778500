package com.tencent.huanji.download.model;

import com.tencent.huanji.utils.StringUtils;

import java.io.Serializable;

/**
 * Progress snapshot carried inside the parcel through Java serialization.
 */
public class AbstractDownloadInfo$DownloadResponse implements Serializable {
      public long totalSize;
      public long downloadedSize;
      /**
       * Starts with the formatted zero speed so the text is never null.
       */
      public String progressText = StringUtils.formatSpeed(0.0);
      
      
      public AbstractDownloadInfo$DownloadResponse() {}
}
