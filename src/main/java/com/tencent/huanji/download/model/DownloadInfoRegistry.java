/*
 * Keeps the current download tasks in a map keyed by string, plus a second list that holds only
 * the APK tasks among them. Every method takes the shared lock object, so the map and the list
 * change together. Tasks whose type is not APK live only in the map.
 */
package com.tencent.huanji.download.model;

import android.text.TextUtils;

import com.tencent.huanji.download.DownloadTask;
import com.tencent.huanji.download.SimpleDownloadInfo.DownloadType;
import com.tencent.huanji.download.SimpleDownloadInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadInfoRegistry {

	// 当前的downloadInfoMap
	public ConcurrentHashMap<String,DownloadTask> downloadInfoMap;

	// 当前的apkDownloadInfos
	public List<DownloadTask> apkDownloadInfos;

	// 锁
	public Object lock;
	
	public DownloadInfoRegistry() {
		this.downloadInfoMap = new ConcurrentHashMap<String,DownloadTask>();
		this.apkDownloadInfos = new ArrayList<DownloadTask>();
		this.lock = new Object();
	}

	/**
	 * A null task or empty key is ignored and returns null. When an APK task replaces one under
	 * the same key, the replaced task leaves the APK list before the new one is appended; for
	 * example, putting APK task B under "k" that held APK task A removes A and adds B. Returns the
	 * replaced task or null.
	 */
	public  DownloadTask putDownloadInfo(String key, DownloadTask downloadInfo) {
		synchronized (lock) {
			DownloadTask old = null;
			if ((downloadInfo != null) && (!TextUtils.isEmpty(key))) {
				old = downloadInfoMap.put(key, downloadInfo);
				if(downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
					if(old != null) {
						apkDownloadInfos.remove(old);
					}
					apkDownloadInfos.add(downloadInfo);
				}
			}
			return old;
		}
	}

	/**
	 * Removes from the map first, then from the APK list only if the removed task was an APK;
	 * returns the removed task or null.
	 */
	public  DownloadTask removeDownloadInfo(Object key) {
		synchronized (lock) {
			DownloadTask old = downloadInfoMap.remove(key);
			if ((old != null) && (old.downloadType == SimpleDownloadInfo.DownloadType.APK)) {
				apkDownloadInfos.remove(old);
			}
			return old;
		}
	}

	public boolean containsDownloadInfo(String key) {
		synchronized (lock) {
			return downloadInfoMap.containsKey(key);
		}
	}

	public DownloadTask getDownloadInfo(String key) {
		synchronized (lock) {
			return  downloadInfoMap.get(key);
		}
	}

	/**
	 * Returns the map's live key view, not a copy, so later puts and removes show through it even
	 * after the lock is released.
	 */
	public Set<String> getDownloadKeys() {
		synchronized (lock) {
			return ((AbstractMap<String, DownloadTask>) downloadInfoMap).keySet();
		}
	}
	/**
	 * Returns the registry's own list, not a copy.
	 */
	public List<DownloadTask> getApkDownloadInfos() {
		synchronized (lock) {
			return apkDownloadInfos;
		}
	}

	@Override
	public String toString() {
		// Prints the APK list first, then every task in the map with the number of keys.
		synchronized (lock) {
			StringBuilder sb = new StringBuilder();
			sb.append("apkDownloadInfos, size=").append(apkDownloadInfos.size()).append("{\n");
			Iterator<DownloadTask> iterator = apkDownloadInfos.iterator();
			while (iterator.hasNext()) {
				DownloadTask fileDownInfo = iterator.next();
				sb.append(fileDownInfo.toString()).append("\n");
			}
			sb.append("}\n");
			sb.append("downloadInfos, size=").append(((AbstractMap<String, DownloadTask>) downloadInfoMap).keySet().size()).append("{\n");
			for (String key : ((AbstractMap<String, DownloadTask>) downloadInfoMap).keySet()) {
				DownloadTask task = downloadInfoMap.get(key);
				sb.append(task.toString()).append("\n");
			}
			sb.append("}\n");
			return sb.toString();
		}
	}
}
