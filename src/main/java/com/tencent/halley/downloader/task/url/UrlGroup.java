/*
 * Holds every address a download can use: a main URL (CDN domain or outer), an optional
 * source-domain URL, and per-host HostUrls in a concurrent map. Callers feed addresses through
 * addUrl, setJumpUrl, setSrcJumpUrl and setSourceDomain, then call nextUrl repeatedly with the
 * last address tried to get the next candidate. indexCounter is shared with every HostUrls, so
 * each DownloadUrl gets a distinct index and the main URL gets 0.
 */
package com.tencent.halley.downloader.task.url;

import android.text.TextUtils;

import com.tencent.halley.downloader.task.url.DownloadUrl.DownloadUrlType;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class UrlGroup {
	public DownloadUrl mainUrl;
    public DownloadUrl sourceUrl;
    public Map<String, HostUrls> hostMap;
	AtomicInteger indexCounter;
	boolean cdn = false;
	
	public UrlGroup(String url, boolean isCdn) {
		indexCounter = new AtomicInteger(0);
		hostMap = new ConcurrentHashMap<String, HostUrls>();
		cdn = isCdn;
		mainUrl = new DownloadUrl(url, isCdn ? DownloadUrlType.Type_CDN_Domain : DownloadUrlType.Type_Outer);
		mainUrl.setIndex(indexCounter.getAndIncrement());
	}
	
	/**
	 * First tries the next entry in old's list for this host. Otherwise it steps through the type
	 * order from old's type, taking the host's preferred URL for IP types and mainUrl or sourceUrl
	 * for domain types, for at most 10 steps, which covers the nine-entry order. For example, with
	 * ipFirst, the last Type_CDN_Ip_App_Input address leads to Type_CDN_Domain and so to mainUrl.
	 */
	public DownloadUrl nextUrl(String host, DownloadUrl old, boolean ipFirst) {
		DownloadUrl result = null;
		DownloadUrlType lastType = null;
		if (old != null) {			
			lastType = old.type;
			if (DownloadUrl.isListType(old.type)) {  //想从ip列表中取新的
				HostUrls hostUrls = hostMap.get(host);
				if (hostUrls != null) {
					result = hostUrls.getNextUrl(old);
					if (result != null) {
						return result;
					}
				}
			} 
		}
		
		int total = DownloadUrlType.values().length;
		while (result == null && total > 0) {
			lastType = DownloadUrl.nextType(lastType, ipFirst);
			if (DownloadUrl.isIpType(lastType)) {
				HostUrls hostUrls = hostMap.get(host);
				if (hostUrls != null) {
					result = hostUrls.getPreferredUrl(lastType);
				}
				//如果在进入这条路径，返回null，后面会取最原始的url											
			} else {				
				// sourceUrl stays null until setSourceDomain is called, in which case the loop
				// keeps going.
				if (lastType == DownloadUrlType.Type_Src_Domain) {
					result = sourceUrl;
				} else {
					result = mainUrl;
				}
			}
			total --;
		}
		
		// Makes the result non-null whenever mainUrl is set, even with no host entries at all.
		if (result == null) {
			result = mainUrl;
		}
		return result;
	}
	
	private HostUrls getOrCreateHost(String host) {
		HostUrls hostUrls = null;
		if (TextUtils.isEmpty(host)) {
			return null;
		}
		
		// Lookup and insert share one lock, so two threads adding the same host end up with a
		// single HostUrls; other readers use the concurrent map without locking.
		synchronized (hostMap) {
			hostUrls = hostMap.get(host);
			if (hostUrls == null) {
				hostUrls = new HostUrls(this, host);
				hostMap.put(host, hostUrls);
			}
		}
		return hostUrls;
	}
	
	public void setJumpUrl(String host, String jumpUrl) {
		if (TextUtils.isEmpty(host) || TextUtils.isEmpty(jumpUrl)) {
			return;
		}
		
		HostUrls hostUrls = getOrCreateHost(host);
		if (hostUrls != null) {
			hostUrls.setJumpUrl(jumpUrl);
		}
	}

	/**
	 * Empty host or url is ignored, and HostUrls ignores types it does not keep in lists.
	 */
	public void addUrl(String host, String url, DownloadUrlType type) {		
		if (TextUtils.isEmpty(host) || TextUtils.isEmpty(url)) {
			return;
		}
		HostUrls hostUrls = getOrCreateHost(host);
		if (hostUrls != null) {
			hostUrls.addUrl(url, type);
		}
	}

	public boolean isCdn() {
		return cdn;
	}
	
	/**
	 * An empty host returns false, an unknown host true; otherwise the result is the negation of isUsable.
	 */
	public boolean isExhausted(String host) {
		if (TextUtils.isEmpty(host)) {
			return false;
		}
		HostUrls hosturls = hostMap.get(host);
		if (hosturls == null) {
			return true;
		} else {
			return !hosturls.isUsable();
		}
	}
	
	/**
	 * Writes "0," plus mainUrl, "1," plus sourceUrl when set, then each host, each entry ending in
	 * ";"; host order follows map iteration, not insertion.
	 */
	public String serialize() {
		StringBuilder out = new StringBuilder();
		
        if (mainUrl != null){
	        out.append("0,");	
	        out.append(mainUrl);
	        out.append(";");
        }
		
		if (sourceUrl != null) {
			out.append("1,");
			out.append(sourceUrl);
	   		out.append(";");
		}

		Iterator<String> it = hostMap.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			HostUrls hostUrls = hostMap.get(key);
			if (hostUrls != null) {
				out.append(hostUrls);
				out.append(";");	  
			}			
		}
		return out.toString();
	}

	/**
	 * Each call creates a new DownloadUrl that replaces the previous one and uses up another
	 * index.
	 */
	public void setSourceDomain(String srcurl) {
		if (TextUtils.isEmpty(srcurl)) {
			return;
		}
		sourceUrl = new DownloadUrl(srcurl, DownloadUrlType.Type_Src_Domain);
		sourceUrl.setIndex(indexCounter.getAndIncrement());
	}

	public void setSrcJumpUrl(String host, String srcjumpurl) {
		if (TextUtils.isEmpty(host) || TextUtils.isEmpty(srcjumpurl)) {
			return;
		}
		
		HostUrls hostUrls = getOrCreateHost(host);
		if (hostUrls != null) {
			hostUrls.setSrcJumpUrl(srcjumpurl);
		}
	}

	public void markFailed(String host) {
		if (TextUtils.isEmpty(host)) {
			return;
		}
		
		// Creates the entry for a host not seen before, so the failure is kept and isExhausted
		// then reports the host as exhausted.
		HostUrls h = getOrCreateHost(host);
		if (h != null) {
			h.markFailed();
		}
	}
}
