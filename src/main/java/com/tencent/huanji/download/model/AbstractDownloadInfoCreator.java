/*
 * Builds AbstractDownloadInfo objects for Android's Parcelable machinery: createFromParcel passes
 * the parcel to the protected constructor, and newArray allocates a typed array of the requested
 * size.
 */
package com.tencent.huanji.download.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AbstractDownloadInfoCreator implements Parcelable.Creator<AbstractDownloadInfo> {
	
	AbstractDownloadInfoCreator() {}
	
	@Override
	public AbstractDownloadInfo createFromParcel(Parcel parcel) {
		return parseFromParcel(parcel);
	}
	
	@Override
	public AbstractDownloadInfo[] newArray(int size) {
		return newInfoArray(size);
	}
	
	public AbstractDownloadInfo parseFromParcel(Parcel parcel) {
		return new AbstractDownloadInfo(parcel);
	}
	
	public AbstractDownloadInfo[] newInfoArray(int size) {
		return new AbstractDownloadInfo[size];
	}
}
