/*
 * Describes a download request that came from another app, built from the launching Intent by
 * fromIntent.
 */
package com.tencent.huanji.download.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.huanji.intent.ExtraKeys;

public class OutterCallDownloadInfo {
	public String uriFromOutCall = null;

	public String callFrom = "DF";

	public String urlTicket = null;

	/**
	 * 1 when the request came as a VIEW Intent's data URI, 2 when it came through extras.
	 */
	public byte callType = 1;

	public String toString() {
		return "OutterCallDownloadInfo{uriFromOutCall='" + this.uriFromOutCall + '\'' + ", callFrom='" + this.callFrom + '\'' + ", urlTicket='" + this.urlTicket + '\'' +  '}';
	}
	
	public String getUri() {
		return this.uriFromOutCall;
	}
	
	/**
	 * A VIEW action takes the Intent's data URI and keeps the default callFrom and a null ticket;
	 * any other action reads URL, caller id and ticket from the extras. Returns null for a null
	 * Intent, a VIEW Intent without data, no extras, or an empty URL.
	 */
	public static OutterCallDownloadInfo fromIntent(Intent intent) {
		if(intent != null){
			String action = intent.getAction();
			if ("android.intent.action.VIEW".equals(action)) {
				Uri uri = intent.getData();

				if (uri != null) {
					OutterCallDownloadInfo ocdInfo = new OutterCallDownloadInfo();
					ocdInfo.uriFromOutCall = uri.toString();
					return ocdInfo;
				}
			} else {
				Bundle bundle = intent.getExtras();
				if(bundle != null){
					String callUri = bundle.getString(ExtraKeys.downlUrl);
					String callFrom = bundle.getString(ExtraKeys.downlBizId);
					String ticket = bundle.getString(ExtraKeys.downTicket);
					
					if (!(TextUtils.isEmpty(callUri))) {
						OutterCallDownloadInfo ocdInfo = new OutterCallDownloadInfo();
						ocdInfo.uriFromOutCall = callUri;
						// An empty caller id keeps the default callFrom.
						if(!TextUtils.isEmpty(callFrom)){
							ocdInfo.callFrom = callFrom;
						}
						// The ticket is stored even when it is null or empty.
						ocdInfo.urlTicket = ticket;
						ocdInfo.callType = 2;
						return ocdInfo;
					}
				}
			}
		}
		return null;
	}
}
