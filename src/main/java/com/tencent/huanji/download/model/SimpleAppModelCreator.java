/*
 * Rebuilds SimpleAppModel objects from a parcel written by SimpleAppModel.writeToParcel.
 * parseFromParcel starts from a default model and reads each field in the writer's order, so a
 * field added on one side must be added on the other at the same position. Fields the writer skips
 * keep the new model's defaults.
 */
package com.tencent.huanji.download.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class SimpleAppModelCreator implements Parcelable.Creator<SimpleAppModel> {
	SimpleAppModelCreator() {}

	@Override
	public SimpleAppModel createFromParcel(Parcel parcel) {
		return parseFromParcel(parcel);
	}

	@Override
	public SimpleAppModel[] newArray(int size) {
		return newModelArray(size);
	}

	public SimpleAppModel parseFromParcel(Parcel parcel) {
		SimpleAppModel model = new SimpleAppModel();
		// Read first to match writeToParcel, which writes extraCounters before any other field.
		model.extraCounters = parcel.readHashMap(HashMap.class.getClassLoader());
		model.downloadCount = parcel.readLong();
		model.appId = parcel.readLong();
		model.packageName = parcel.readString();
		model.appName = parcel.readString();
		model.apkUrl = parcel.readString();
		model.fileSize = parcel.readLong();
		model.rating = parcel.readDouble();
		model.iconUrl = parcel.readString();
		model.versionCode = parcel.readInt();

		model.permissionText = parcel.readString();
		// Flag byte 1 means a list follows; 0 means none was written, and permissionList stays
		// null. A fresh model has no list, so one is created before reading into it.
		if (parcel.readByte() == 1) {
			if(model.permissionList == null){
				model.permissionList = new ArrayList<String>();
			}
			parcel.readStringList(model.permissionList);
		}
		model.installedSize = parcel.readLong();
		model.fullDescription = parcel.readString();
		// Matches TextUtils.writeToParcel on the writer's side.
		model.styledDescription = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
		model.md5 = parcel.readString();
		model.lastUpdateTime = parcel.readLong();
		model.downloadUrl = parcel.readString();
		if (parcel.readByte() == 1) {
			if (model.urlList == null) {
				model.urlList = new ArrayList();
			}
			parcel.readStringList(model.urlList);
	     }
		model.downloadSize = parcel.readLong();
		model.updateLog = parcel.readString();
		// Any non-zero int reads as true.
		model.isBlocked = (parcel.readInt() != 0 ? true : false);
		model.flagBits = parcel.readLong();
		model.sortKey = parcel.readString();
		model.installedVersionCode = parcel.readInt();
		model.installedVersionName = parcel.readString();
		model.launchCount = parcel.readInt();
		model.localFilePath = parcel.readString();
		model.occupySize = parcel.readLong();
		model.installDate = parcel.readLong();
		model.signature = parcel.readString();
		model.flags = parcel.readLong();
		model.lastLaunchTime = parcel.readLong();
		model.dataUsage = parcel.readLong();
		model.batteryUsage = parcel.readLong();
		model.installLocation = parcel.readByte();
		model.isPreinstalled = (parcel.readInt() != 0 ? true : false);
		model.ratingLevel = parcel.readByte();
		model.channelId = parcel.readString();
		model.grayVersionCode = parcel.readInt();
		model.pluginFlag = parcel.readByte();
		// A length of 0 means no signature was written, and rawSignature stays null; otherwise an
		// array of exactly that size is filled. writeByteArray adds its own length, which
		// readByteArray checks against this array's size.
		int signatureLen = parcel.readInt();
		if (signatureLen > 0) {
			model.rawSignature = new byte[signatureLen];
			parcel.readByteArray(model.rawSignature);
		}
		model.apkHash = parcel.readString();
		model.lastSeenTime = parcel.readLong();
		model.minSdkVersion = parcel.readInt();
		model.editorComment = parcel.readString();
		model.recommendReason = parcel.readString();
		// The four URL lists follow in the writer's order: screenshots, videos, previews,
		// thumbnails, each behind its own flag byte.
		if (parcel.readByte() == 1) {
			if (model.screenshotUrls == null) {
				model.screenshotUrls = new ArrayList();
			}
			parcel.readStringList(model.screenshotUrls);
		}
		if (parcel.readByte() == 1) {
			if (model.videoUrls == null) {
				model.videoUrls = new ArrayList();
			}
			parcel.readStringList(model.videoUrls);
		}
		if (parcel.readByte() == 1) {
			if (model.previewUrls == null) {
				model.previewUrls = new ArrayList();
			}
			parcel.readStringList(model.previewUrls);
		}
		if (parcel.readByte() == 1) {
			if (model.thumbnailUrls == null) {
				model.thumbnailUrls = new ArrayList();
			}
			parcel.readStringList(model.thumbnailUrls);
		}
		model.displayStyle = parcel.readInt();
		model.columnIndex = parcel.readInt();
		model.layoutType = parcel.readInt();
		model.tagFlag = parcel.readByte();
		model.shortDescription = parcel.readString();
		model.sourceType = parcel.readInt();
		model.quality = parcel.readByte();
		model.isNewFlag = parcel.readByte();
		model.updateFlags = parcel.readInt();
		model.reportUrl = parcel.readString();
		model.shareUrl = parcel.readString();
		model.pageName = parcel.readString();
		model.sourceCode = parcel.readInt();
		model.trackingId = parcel.readString();
		model.exposureId = parcel.readString();
		// The banner list is the last list, followed only by extraFlags.
		if (parcel.readByte() == 1) {
			if (model.bannerUrls == null) {
				model.bannerUrls = new ArrayList();
			}
			parcel.readStringList(model.bannerUrls);
		}
		model.extraFlags = parcel.readInt();
		return model;
	}

	public SimpleAppModel[] newModelArray(int size) {
		return null;
	}
}
