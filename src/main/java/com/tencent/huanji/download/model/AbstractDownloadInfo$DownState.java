package com.tencent.huanji.download.model;

/**
 * Constant names are written into parcels, so renaming one breaks reading.
 */
public enum AbstractDownloadInfo$DownState {
    INIT,DOWNLOADING,QUEUING,SUCC,FAIL,PAUSED,DELETE , WAITTING_FOR_WIFI;
	
	private AbstractDownloadInfo$DownState() {}
}
