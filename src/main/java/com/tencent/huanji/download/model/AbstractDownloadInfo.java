/*
 * Holds the state of one download (file name, source URL, id, size, timestamps, temporary and
 * final paths, state, error code, progress and stats) and carries it between Android components as
 * a Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and the state enum travels by its name. Subclasses change only where the finished file
 * goes, by overriding getSavePath.
 */
package com.tencent.huanji.download.model;

import java.io.Serializable;
import com.tencent.huanji.utils.StringUtils;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.huanji.st.model.StatInfo;

public class AbstractDownloadInfo implements Parcelable {
	/**
	 * Android finds this field by name; it hands the parcel to AbstractDownloadInfoCreator, which
	 * calls the protected parcel constructor.
	 */
	public static final Parcelable.Creator<AbstractDownloadInfo> CREATOR = new AbstractDownloadInfoCreator();
	public String fileName; //文件名
	public String downUrl;  //下载储存url
	public String downId;
	public long fileSize;
	public long createTime;
	public long finishTime;
	public String downloadingPath;
	public String savePath;
	/**
	 * Every new info starts in INIT.
	 */
	public AbstractDownloadInfo.DownState downState = AbstractDownloadInfo.DownState.INIT;
	public int errorCode = 0;
	/**
	 * Sent with writeSerializable rather than field by field, so DownloadResponse must stay
	 * Serializable.
	 */
	public AbstractDownloadInfo.DownloadResponse downloadResponse = new AbstractDownloadInfo.DownloadResponse();
	public StatInfo statInfo  = new StatInfo();
	
	
	
	/**
	 * Each read must match writeToParcel one for one in type and position; a field added on only
	 * one side shifts every later field to the wrong value.
	 */
	protected AbstractDownloadInfo(Parcel in) {
		this.fileName = in.readString();
		this.downUrl = in.readString();
		this.downId = in.readString();
		this.fileSize = in.readLong();
		this.createTime = in.readLong();
		this.finishTime = in.readLong();
		this.downloadingPath = in.readString();
		this.savePath = in.readString();
		// valueOf throws IllegalArgumentException for an unknown name, so renaming a DownState
		// constant stops parcels written with the old name from being read.
		this.downState = AbstractDownloadInfo.DownState.valueOf(in.readString());
		this.errorCode = in.readInt();
		this.downloadResponse = (AbstractDownloadInfo.DownloadResponse) in.readSerializable();
		this.statInfo = (StatInfo) in.readSerializable();
	}

	protected AbstractDownloadInfo(){}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fileName);
		dest.writeString(this.downUrl);
		dest.writeString(this.downId);
		dest.writeLong(this.fileSize);
		dest.writeLong(this.createTime);
		dest.writeLong(this.finishTime);
		dest.writeString(this.downloadingPath);
		dest.writeString(this.savePath);
		// Written by name, so downState must not be null when parceling.
		dest.writeString(this.downState.name());
		dest.writeInt(this.errorCode);
		dest.writeSerializable(this.downloadResponse);
		dest.writeSerializable(this.statInfo);
	}

	/**
	 * Returns the stored field; FileDownInfo and VideoDownInfo override this with a storage
	 * directory.
	 */
	public String getSavePath() {
		return savePath;
	}


	public int describeContents() {
		return 0;
	}

    public enum DownState {
        INIT,DOWNLOADING,QUEUING,SUCC,FAIL,PAUSED,DELETE , WAITTING_FOR_WIFI;

    	private DownState() {}
    }

    /**
     * Progress snapshot; progressText starts as the text StringUtils.formatSpeed gives for a speed
     * of zero.
     */
    public static class DownloadResponse implements Serializable {
          public long totalSize;
          public long downloadedSize;
          public String progressText = StringUtils.formatSpeed(0.0);


          public DownloadResponse() {}
    }
}
