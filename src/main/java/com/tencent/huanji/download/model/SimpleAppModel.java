/*
 * Describes one app as a list item and a download target: server metadata, local install data
 * merged in by updateFromLocalInfo, and display and tracking fields. It travels as a Parcelable,
 * written here and read back by SimpleAppModelCreator in the same order, with a flag byte before
 * each optional string list and a length before the signature bytes; fields writeToParcel skips,
 * such as score or cardType, come back at their defaults. getDownloadTicket and getDisplaySize
 * consult DownloadProxy, and refreshAppCache keeps formatted size texts in AppSizeCache.
 */
package com.tencent.huanji.download.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.huanji.AppConst;
import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadType;
import com.tencent.huanji.download.SimpleDownloadInfo;
import com.tencent.huanji.download.applink.AppLinkInfo;
import com.tencent.huanji.download.manager.DownloadProxy;
import com.tencent.huanji.localres.model.LocalApkInfo;
import com.tencent.huanji.protocol.jce.ActionUrl;
import com.tencent.huanji.protocol.jce.CardItemTag;
import com.tencent.huanji.protocol.jce.RelateNews;
import com.tencent.huanji.protocol.jce.SearchLiBaoContent;
import com.tencent.huanji.utils.TrafficFormatter;
import com.tencent.huanji.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SimpleAppModel extends BaseAppModel implements Parcelable {
	/**
	 * The creator reads fields in the exact order writeToParcel writes them.
	 */
	public static final Parcelable.Creator<SimpleAppModel> CREATOR = new SimpleAppModelCreator();
	public ArrayList<String> permissionList;
	public long downloadCount = 0;
	/**
	 * getDownloadTicket falls back to this id when no task exists, so an unset model yields the
	 * ticket "-99".
	 */
	public long appId = -99;
	public String packageName = null;
	public String appName = null;
	public String apkUrl = null;
	public String iconUrl = null;
	public int versionCode = -1;
	public int categoryId = 0;
	public String permissionText = null; //
	public long installedSize = 0;
	public String sha1 = null;
	public String md5 = null;
	public long lastUpdateTime = -1;

	public long fileSize = -1;

	public double rating = -1;

	public long playCount = 0;
	public double score = 0;

	public String downloadUrl = null;
	public long downloadSize = 0;

	public String updateLog = null;

	public boolean isBlocked = false;
	public byte[] rawSignature = null;
	/**
	 * Bits tested by hasAdBit (bit 11), hasPromoteBit (bit 12) and hasSilentBit (bits 8 and 9).
	 */
	public long flagBits = 0;
	public String sortKey = null;
	public int installedVersionCode = 0;
	public String installedVersionName = null;
	public int launchCount = -1;
	public String localFilePath = "";
	public long occupySize = 0;
	public long installDate = -1;
	public String signature = null;
	public long flags = 0;

	public long lastLaunchTime = 0;
	public long dataUsage = 0;
	public long batteryUsage = 0;
	public byte installLocation = 1;

	/**
	 * Must be above zero for hasAdBit or hasPromoteBit to return true.
	 */
	public byte ratingLevel = 0;

	public byte pluginFlag = 0;

	public long lastSeenTime = 0;

	public String category = "未知分类";
	public Map<Integer, Long> extraCounters = new HashMap();
	public SimpleAppModel.CARD_TYPE cardType = SimpleAppModel.CARD_TYPE.NORMAL;

	public String subtitle = "";

	public int rank = 0;

	public CharSequence styledDescription = "";

	public String tagLine = "";

	public String authorName = "";

	public ActionUrl clickAction = null;

	public boolean isPreinstalled = false;

	public int grayVersionCode = 0;

	public String promotionText = "";

	public int gradeLevel = 0;

	public int sortOrder = 0;

	public String apkHash;

	public int minSdkVersion;

	public ArrayList<String> screenshotUrls;

	public ArrayList<String> videoUrls;

	public ArrayList<String> previewUrls;

	public int displayStyle = 0;

	public RelateNews relatedNews;

	public ArrayList<String> thumbnailUrls;

	public int columnIndex = 0;

	public int layoutType = 0;

	public byte tagFlag = 0;

	public String developerName;

	public String subCategory = "";

	public ActionUrl detailAction = null;

	public byte isNewFlag = 0;

	public String reportUrl = "";

	public String shareUrl = "";

	public byte quality;

	public String pageName = "";

	public int sourceCode = 0;

	public String trackingId = "";

	public String exposureId = "";

	public String editorComment;

	public String recommendReason;

	public ActionUrl moreAction = null;

	public int updateFlags;

	public SearchLiBaoContent liBaoContent = null;

	public String liBaoTitle = "";

	public int extraFlags = 0;

	public int sourceType;

	public ArrayList<String> urlList;

	public ArrayList<String> bannerUrls;

	public AppLinkInfo downloadExtra;

	public ArrayList<CardItemTag> cardTags;

	public String extraText = "";

	/**
	 * Built and refreshed only by refreshAppCache.
	 */
	public AppSizeCache appCache;

	public boolean isSelected = false;

	public String displayName;
	public String channelId;
	public String shortDescription;
	public String fullDescription;

	/**
	 * Copies install data from a local APK record over this model's fields and returns this for
	 * chaining; a null record leaves the model unchanged. Server fields such as versionCode,
	 * downloadSize and installedSize are not touched.
	 */
	public SimpleAppModel updateFromLocalInfo(LocalApkInfo localApkInfo) {
		if (localApkInfo != null) {
			this.appName = localApkInfo.mAppName;
			this.packageName = localApkInfo.mPackageName;
			this.installedVersionCode = localApkInfo.mVersionCode;
			this.installedVersionName = localApkInfo.mVersionName;
			this.launchCount = localApkInfo.launchCount;
			this.localFilePath = localApkInfo.mLocalFilePath;
			this.occupySize = localApkInfo.occupySize;
			this.installDate = localApkInfo.mInstallDate;
			this.signature = localApkInfo.signature;
			this.flags = localApkInfo.flags;

			this.sortKey = localApkInfo.mSortKey;
			this.lastLaunchTime = localApkInfo.mLastLaunchTime;
			this.dataUsage = localApkInfo.mDataUsage;
			this.batteryUsage = localApkInfo.mBatteryUsage;
			this.installLocation = localApkInfo.mInstalleLocation;
			this.grayVersionCode = localApkInfo.mGrayVersionCode;
		}
		return this;
	}

	/**
	 * Requires a download source, no block, a download size whose formatted text differs from the
	 * installed size's, and isSpecialApp; two sizes that format to the same text count as equal.
	 * As isSpecialApp here returns false, this returns false unless a subclass overrides it.
	 */
	public boolean canUpdate() {
		return (this.hasDownloadSource())
				&& (!this.isBlocked)
				&& (!(TrafficFormatter.formatSize(this.downloadSize)
						.equals(TrafficFormatter.formatSize(this.installedSize))))
				&& (this.isSpecialApp());
	}

	/**
	 * True when StringUtils.isFirstNonEmpty accepts urlList or downloadUrl is non-empty.
	 */
	public boolean hasDownloadSource() {
		return (StringUtils.isFirstNonEmpty(this.urlList))
				|| (!TextUtils.isEmpty(this.downloadUrl));
	}

	/**
	 * The base answer is false, which makes canUpdate false.
	 */
	public boolean isSpecialApp() {
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format; SimpleAppModelCreator.parseFromParcel must read the same
		// types in the same positions.
		dest.writeMap(this.extraCounters);
		dest.writeLong(this.downloadCount);
		dest.writeLong(this.appId);
		dest.writeString(this.packageName);
		dest.writeString(this.appName);
		dest.writeString(this.apkUrl);
		dest.writeLong(this.fileSize);
		dest.writeDouble(this.rating);
		dest.writeString(this.iconUrl);
		dest.writeInt(this.versionCode);

		dest.writeString(this.permissionText);
		// A flag byte, 1 or 0, precedes each optional list so the reader can leave a list null
		// when none was written.
		if (this.permissionList != null) {
			dest.writeByte((byte) 1);
			dest.writeStringList(this.permissionList);
		} else {
			dest.writeByte((byte) 0);
		}
		dest.writeLong(this.installedSize);
		dest.writeString(this.fullDescription);
		// Read back with TextUtils.CHAR_SEQUENCE_CREATOR, which must stay at this same position.
		TextUtils.writeToParcel(this.styledDescription, dest, 0);

		dest.writeString(this.md5);
		dest.writeLong(this.lastUpdateTime);
		dest.writeString(this.downloadUrl);
		if (this.urlList != null) {
			dest.writeByte((byte) 1);
			dest.writeStringList(this.urlList);
		} else {
			dest.writeByte((byte) 0);
		}
		dest.writeLong(this.downloadSize);
		dest.writeString(this.updateLog);
		// Booleans go as ints, 1 or 0.
		dest.writeInt(this.isBlocked ? 1 : 0);
		dest.writeLong(this.flagBits);
		dest.writeString(this.sortKey);
		dest.writeInt(this.installedVersionCode);
		dest.writeString(this.installedVersionName);
		dest.writeInt(this.launchCount);
		dest.writeString(this.localFilePath);
		dest.writeLong(this.occupySize);
		dest.writeLong(this.installDate);
		dest.writeString(this.signature);
		dest.writeLong(this.flags);
		dest.writeLong(this.lastLaunchTime);
		dest.writeLong(this.dataUsage);
		dest.writeLong(this.batteryUsage);
		dest.writeByte(this.installLocation);
		dest.writeInt(this.isPreinstalled ? 1 : 0);
		dest.writeByte(this.ratingLevel);
		dest.writeString(this.channelId);

		dest.writeInt(this.grayVersionCode);
		dest.writeByte(this.pluginFlag);
		// Writes the length, then the bytes; a null and an empty array both go as length 0 and
		// read back as null.
		if ((this.rawSignature != null) && (this.rawSignature.length > 0)) {
			dest.writeInt(this.rawSignature.length);
			dest.writeByteArray(this.rawSignature);
		} else {
			dest.writeInt(0);
		}
		dest.writeString(this.apkHash);
		dest.writeLong(this.lastSeenTime);
		dest.writeInt(this.minSdkVersion);
		dest.writeString(this.editorComment);
		dest.writeString(this.recommendReason);
		if (this.screenshotUrls != null) {
			dest.writeByte((byte) 1);
			dest.writeStringList(this.screenshotUrls);
		} else {
			dest.writeByte((byte) 0);
		}
		if (this.videoUrls != null) {
			dest.writeByte((byte) 1);
			dest.writeStringList(this.videoUrls);
		} else {
			dest.writeByte((byte) 0);
		}
		if (this.previewUrls != null) {
			dest.writeByte((byte) 1);
			dest.writeStringList(this.previewUrls);
		} else {
			dest.writeByte((byte) 0);
		}
		if (this.thumbnailUrls != null) {
			dest.writeByte((byte) 1);
			dest.writeStringList(this.thumbnailUrls);
		} else {
			dest.writeByte((byte) 0);
		}
		dest.writeInt(this.displayStyle);
		dest.writeInt(this.columnIndex);
		dest.writeInt(this.layoutType);
		dest.writeByte(this.tagFlag);
		dest.writeString(this.shortDescription);
		dest.writeInt(this.sourceType);
		dest.writeByte(this.quality);
		dest.writeByte(this.isNewFlag);
		dest.writeInt(this.updateFlags);
		dest.writeString(this.reportUrl);
		dest.writeString(this.shareUrl);
		dest.writeString(this.pageName);
		dest.writeInt(this.sourceCode);
		dest.writeString(this.trackingId);
		dest.writeString(this.exposureId);
		if (this.bannerUrls != null) {
			dest.writeByte((byte) 1);
			dest.writeStringList(this.bannerUrls);
		} else {
			dest.writeByte((byte) 0);
		}
		dest.writeInt(this.extraFlags);
	}

	public boolean hasAdBit() {
		// Shifts bit 11 down to position 0 and masks it; flagBits 0x800 (2048) gives 1, so the
		// result is true when ratingLevel is also above zero.
		return (((int) (this.flagBits >> 11) & 0x1) == 1)
				&& (this.ratingLevel > 0);
	}

	public boolean hasPromoteBit() {
		// Same test on bit 12; flagBits 0x1000 (4096) sets it.
		return (((int) (this.flagBits >> 12) & 0x1) == 1)
				&& (this.ratingLevel > 0);
	}

	public boolean hasSilentBit() {
		// True if bit 8 or bit 9 is set: flagBits 0x100 (256), 0x200 (512) and 0x300 all qualify,
		// with no rating check.
		return (((int) (this.flagBits >> 8) & 0x1) == 1)
				|| (((int) (this.flagBits >> 9) & 0x1) == 1);
	}

	@Override
	public String getDownloadTicket() {
		// Looks the task up by package, version and gray version; without one, the app id as text
		// serves as the ticket.
		DownloadTask task = DownloadProxy.getInstance().getAppDownloadTask(this.packageName,
				this.versionCode, this.grayVersionCode);
		return task != null ? task.downloadTicket
				: String.valueOf(this.appId);
	}

	@Override
	public SimpleDownloadInfo.DownloadType getDownloadType() {
		return SimpleDownloadInfo.DownloadType.APK;
	}

	public String getDisplaySize() {
		// DownloadProxy may update this model here, before canUpdate and getAppState read it.
		DownloadProxy.getInstance().syncAppModel(this);
		// Shows the download size only when an update is possible and the app is not installed;
		// otherwise the installed size.
		return (canUpdate())
				&& (!((getAppState() == AppConst.AppState.INSTALLED))) ? TrafficFormatter
				.formatSize(this.downloadSize) : TrafficFormatter.formatSize(this.installedSize);
	}

	public void refreshAppCache() {
		// Rebuilds only when no cache exists or downloadSize changed since the last build; a
		// change to displayName, fileSize or installedSize alone does not refresh it.
		if ((this.appCache == null) || (this.appCache.downloadSize != this.downloadSize)) {
			if (this.appCache == null) {
				this.appCache = new AppSizeCache();
			}
			this.appCache.downloadSize = this.downloadSize;
			// displayName wins; otherwise the text is fileSize formatted by
			// StringUtils.formatCount.
			if (!TextUtils.isEmpty(this.displayName)) {
				this.appCache.displayText = this.displayName;
			} else {
				this.appCache.displayText = StringUtils.formatCount(this.fileSize, 0);
			}
			this.appCache.installedSizeText = TrafficFormatter.formatSize(this.installedSize);
			this.appCache.downloadSizeText = TrafficFormatter.formatSize(this.downloadSize);
		}
	}

    public enum CARD_TYPE {
        NORMAL,QUALITY,SIMPLE,UNKNOWN;

    	private CARD_TYPE() {}
    }
}
