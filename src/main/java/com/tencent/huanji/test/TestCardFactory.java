/*
 * Builds fake recommended-app cards for tests. createCardItem fills a SimpleAppInfo with fixed
 * values, three download URL entries and one tag. Only the name, package name, apk ID and app ID
 * vary with the given index, so cards built for different indexes stay distinguishable.
 */
package com.tencent.huanji.test;

import com.tencent.huanji.protocol.jce.ActionUrl;
import com.tencent.huanji.protocol.jce.ApkDownUrl;
import com.tencent.huanji.protocol.jce.CardItem;
import com.tencent.huanji.protocol.jce.CardItemTag;
import com.tencent.huanji.protocol.jce.RatingInfo;
import com.tencent.huanji.protocol.jce.SimpleAppInfo;

import java.util.ArrayList;

public class TestCardFactory {
	public static int itemCounter = 0;
	public static CardItem createCardItem(int appIndex) {
		CardItem cardItem = new CardItem();
		SimpleAppInfo simpleAppInfo = new SimpleAppInfo();
		simpleAppInfo.iconUrl = "http://icons.appstore.example/ma_icon/0/icon_11314354_21088111_1431569418/96";
		simpleAppInfo.fileSize = 124298275L;
		// Appending the index makes the app name and package name unique per index: index 3 gives
		// the fixed base name followed by 3.
		simpleAppInfo.appName = "最爱西游"+String.valueOf(appIndex);
		simpleAppInfo.packageName = "com.tencent.tmgp.lqs.xy"+String.valueOf(appIndex);
		simpleAppInfo.versionName = "1.0.400";
		simpleAppInfo.versionCode = 1000400;
		simpleAppInfo.apkUrl = "http://download.appstore.example/16891/58D327D09437660FC1BBD10298EA5427.apk?fsname=com.tencent.tmgp.lqs.xy_1.0.400_1000400.apk";
		simpleAppInfo.apkDownUrls = new ArrayList<ApkDownUrl>();
		
		// Each ApkDownUrl holds one URL in its own list, and the three are added in order, which
		// gives three download sources for the same file.
		ApkDownUrl apkDownloadUrl = new ApkDownUrl();
		apkDownloadUrl.urlList = new ArrayList<String>();
		apkDownloadUrl.urlList.add("http://download.appstore.example/16891/58D327D09437660FC1BBD10298EA5427.apk?fsname=com.tencent.tmgp.lqs.xy_1.0.400_1000400.apk&__k1__=y");
		
		ApkDownUrl apkDownloadUrl2 = new ApkDownUrl();
		apkDownloadUrl2.urlList = new ArrayList<String>();
		apkDownloadUrl2.urlList.add("http://203.0.113.10/download.appstore.example/16891/58D327D09437660FC1BBD10298EA5427.apk?fsname=com.tencent.tmgp.lqs.xy_1.0.400_1000400.apk&__k1__=y");
		
		ApkDownUrl apkDownloadUrl3 = new ApkDownUrl();
		apkDownloadUrl3.urlList = new ArrayList<String>();
		apkDownloadUrl3.urlList.add("http://mirror.appstore.example/16891/58D327D09437660FC1BBD10298EA5427.apk?fsname=com.tencent.tmgp.lqs.xy_1.0.400_1000400.apk&__k1__=y");
		
		simpleAppInfo.apkDownUrls.add(apkDownloadUrl);
		simpleAppInfo.apkDownUrls.add(apkDownloadUrl2);
		simpleAppInfo.apkDownUrls.add(apkDownloadUrl3);
		
		// Both IDs are offset by the index: index 2 gives apkId 21088113 and appId 11314356.
		simpleAppInfo.apkId = 21088111+appIndex;
		simpleAppInfo.appId = 11314354+appIndex;
		simpleAppInfo.downloadTimes = 17493L;
		simpleAppInfo.appType = 9;
		// Rating, latest rating and action URL are set to fresh empty objects rather than left
		// null.
		simpleAppInfo.rating = new RatingInfo();
		simpleAppInfo.latestRating = new RatingInfo();
		simpleAppInfo.actionUrl = new ActionUrl();
		
		ArrayList<CardItemTag> cardItemTag = new ArrayList<CardItemTag>(1);
		cardItemTag.add(new CardItemTag("标签q", "http://www.baidu.com",""));
		
		cardItem.tags = cardItemTag;
		cardItem.appInfo = simpleAppInfo;
		return cardItem;
	}
}
