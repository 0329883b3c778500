/*
 * Carries the server's answer to an app-update query: a return code, a list of update entries, an
 * optional map from integer keys to such lists, optional push data, and status, time and flag
 * numbers on tags 0 to 6. writeTo and readFrom walk the tags in the same ascending order; tags 0
 * and 1 are read as required and the rest as optional. The decoding templates are shared statics
 * built on first decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用更新请求响应
 */
public final class GetAppUpdateResponse extends JceStruct {
	public int returnCode = 0;
	static volatile ArrayList<AppUpdateInfo> defaultUpdateList;
	public ArrayList<AppUpdateInfo> updateList = null;
	static volatile Map<Integer, ArrayList<AppUpdateInfo>> defaultUpdateMap;
	public Map<Integer, ArrayList<AppUpdateInfo>> updateMap = null;
	static PushInfo defaultPushInfo;
	public PushInfo pushInfo = null;
	public byte status = 0;
	public long updateTime = 0;
	public int serverFlags = 0;

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.returnCode, 0);
		// updateList has no null guard, matching its required read at tag 1, so every encoded
		// response carries this list.
		jceOutputStream.write(this.updateList, 1);
		if (this.updateMap != null) {
			jceOutputStream.write(this.updateMap, 2);
		}

		if (this.pushInfo != null) {
			jceOutputStream.write(this.pushInfo, 3);
		}

		jceOutputStream.write(this.status, 4);
		jceOutputStream.write(this.updateTime, 5);
		jceOutputStream.write(this.serverFlags, 6);
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.returnCode = jceInputStream.read(this.returnCode, 0, true);
		if (defaultUpdateList == null) {
			ArrayList<AppUpdateInfo> list = new ArrayList();
			AppUpdateInfo updateInfo = new AppUpdateInfo();
			list.add(updateInfo);
			defaultUpdateList = list;
		}

		this.updateList = (ArrayList) jceInputStream.read(defaultUpdateList, 1,
				true);
		// The map template needs one sample entry, key 0 mapped to a one-element list, so the
		// reader learns both the key type and the nested list's element type.
		if (defaultUpdateMap == null) {
			Map<Integer, ArrayList<AppUpdateInfo>> map = new HashMap();
			Integer mapKey = 0;
			ArrayList<AppUpdateInfo> mapValue = new ArrayList();
			AppUpdateInfo valueInfo = new AppUpdateInfo();
			mapValue.add(valueInfo);
			map.put(mapKey, mapValue);
			defaultUpdateMap = map;
		}

		this.updateMap = (Map) jceInputStream.read(defaultUpdateMap, 2, false);
		if (defaultPushInfo == null) {
			defaultPushInfo = new PushInfo();
		}

		this.pushInfo = (PushInfo) jceInputStream.read(defaultPushInfo, 3,
				false);
		this.status = jceInputStream.read(this.status, 4, false);
		this.updateTime = jceInputStream.read(this.updateTime, 5, false);
		this.serverFlags = jceInputStream.read(this.serverFlags, 6, false);
	}
}
