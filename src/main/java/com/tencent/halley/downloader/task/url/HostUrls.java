/*
 * Holds the alternative addresses known for one host of a UrlGroup: five lists keyed by type, plus
 * one CDN jump URL and one source jump URL. UrlGroup creates instances through getOrCreateHost and
 * fills them with addUrl, setJumpUrl and setSrcJumpUrl. nextUrl then calls getPreferredUrl for the
 * first address of a type and getNextUrl to walk within a list. Each new DownloadUrl takes its
 * index from the owner's shared counter, so indexes stay distinct across the whole group.
 */
package com.tencent.halley.downloader.task.url;

import android.text.TextUtils;

import com.tencent.halley.downloader.task.url.DownloadUrl.DownloadUrlType;
import com.tencent.halley.downloader.utils.UrlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class HostUrls {
	final UrlGroup owner;
	boolean failed;
	DownloadUrl jumpUrl;
	DownloadUrl srcJumpUrl;//源站跳转连接
	List<DownloadUrl> cdnIpUrls;
	List<DownloadUrl> httpHeaderUrls;
	List<DownloadUrl> socketUrls;
	List<DownloadUrl> httpsUrls;
	List<DownloadUrl> srcIpUrls;//源站ip连接
	String host;
	
	public HostUrls(UrlGroup urlgroup, String host) {		
		owner = urlgroup;
		failed = false;
		this.host = host;
	}
	
	/**
	 * Writes each non-null URL in DownloadUrl.toString form followed by a comma; a null or empty
	 * list adds nothing.
	 */
	private void appendUrls(StringBuilder sb, List<DownloadUrl> urls){
		    if(urls != null){
                synchronized(this){
                    if (sb != null && urls != null && urls.size() > 0)
                        for (DownloadUrl tmp : urls) {
                            if(tmp != null){
                                sb.append(tmp).append(",");
                            }
                        }
                }
            }
	}
	
	/**
	 * Only the five list types map to a list; the others, jumped types included, give null, as
	 * does any list not yet created by addUrl.
	 */
	private List<DownloadUrl> getUrlList(DownloadUrlType type) {
		if (type == DownloadUrlType.Type_CDN_Ip_App_Input) {
			return cdnIpUrls;
		} else if (type == DownloadUrlType.Type_CDN_Ip_Http_Header) {
			return httpHeaderUrls;
		} else if (type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule) {
			return socketUrls;
		} else if (type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule_Https) {
			return httpsUrls;
		} else if (type == DownloadUrlType.Type_Src_Ip_App_Input) {
			return srcIpUrls;
		}
		return null;
	}
	
	/**
	 * A list is created only inside addUrl, which then always adds to it, and nothing removes
	 * entries, so get(0) finds an element.
	 */
	public synchronized DownloadUrl getPreferredUrl(DownloadUrlType type) {
		if (type == DownloadUrlType.Type_CDN_Ip_Jumped) {
			return jumpUrl;
		}
		else if (type == DownloadUrlType.Type_Src_Ip_Jumped) {
			return srcJumpUrl;
		}
		if (DownloadUrl.isListType(type)) {
			List<DownloadUrl> urls = getUrlList(type);
			if (urls != null) {
				return urls.get(0);
			}
		}
		return null;
	}
	
	/**
	 * Matches old by identity, not by address, so old must be the instance held here. Returns null
	 * when old is the last entry, is absent, or its type has no list, and the caller then moves on
	 * to the next type.
	 */
	public synchronized DownloadUrl getNextUrl(DownloadUrl old) {
		if (old != null) {
			List<DownloadUrl> urls = getUrlList(old.type);
			if (urls != null) {			
				for (int i = 0; i < urls.size(); i++) {			
					if (old == (urls.get(i))) {
						if ( i != (urls.size() -1) ) {
							return urls.get(i+1);
						} else {
							break;
						}					
					}
				}
			}
		}
		return null;
	}
	
	public void markFailed() {
		failed = true;
	}
	
	/**
	 * The first call creates the URL with a fresh index; later calls only replace the address, so
	 * the index stays the same.
	 */
	public synchronized void setJumpUrl(String jumpurl) {
		if (TextUtils.isEmpty(jumpurl))
			return;
		
		if (jumpUrl == null) {
			jumpUrl = new DownloadUrl(jumpurl, DownloadUrlType.Type_CDN_Ip_Jumped);
			jumpUrl.setIndex(owner.indexCounter.getAndIncrement());
		} else {
			jumpUrl.address = jumpurl;
		}
	}
	
	public synchronized void addUrl(String addr, DownloadUrlType type) {
		if (TextUtils.isEmpty(addr)) {
			return;
		}
		
		List<DownloadUrl> urls = null;
		if (type == DownloadUrlType.Type_CDN_Ip_App_Input) {
			if (cdnIpUrls == null) {
				cdnIpUrls = new ArrayList<DownloadUrl>();
			}				
			urls = cdnIpUrls;
		} else if (type == DownloadUrlType.Type_CDN_Ip_Http_Header) {
			if (httpHeaderUrls == null) {
				httpHeaderUrls = new ArrayList<DownloadUrl>();
			}
			urls = httpHeaderUrls;	
		} else if (type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule) {
			if (socketUrls == null) {
				socketUrls = new ArrayList<DownloadUrl>();
			}
			urls = socketUrls;	
		} else if (type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule_Https) {
			if (httpsUrls == null) {
				httpsUrls = new ArrayList<DownloadUrl>();
			}
			urls = httpsUrls;	
		}else if (type == DownloadUrlType.Type_Src_Ip_App_Input) {
			if (srcIpUrls == null) {
				srcIpUrls = new ArrayList<DownloadUrl>();
			}
			urls = srcIpUrls;
		} else {
			return;
		}
		//去掉重复的
		Iterator<DownloadUrl> it = urls.iterator();
		while (it.hasNext()) {
			DownloadUrl url = it.next();
			// Addresses are compared ignoring case; a duplicate is discarded without using an
			// index.
			if (addr.equalsIgnoreCase(url.address)) {
				return;
			}
		}
				
		DownloadUrl url = new DownloadUrl(addr, type);		
		url.setIndex(owner.indexCounter.getAndIncrement());
		urls.add(url);
	}

	public synchronized void setSrcJumpUrl(String srcjumpurl) {
		if (TextUtils.isEmpty(srcjumpurl)) {
			return;
		}
		
		if (srcJumpUrl == null) {
			srcJumpUrl = new DownloadUrl(srcjumpurl, DownloadUrlType.Type_Src_Ip_Jumped);
			srcJumpUrl.setIndex(owner.indexCounter.getAndIncrement());
		} else {
			srcJumpUrl.address = srcjumpurl;
		}
	}

	/**
	 * False once marked failed or whenever any http-header URL exists; true otherwise, even for a
	 * host with no addresses.
	 */
	public boolean isUsable() {
		if (failed) {
			return false;
		}
		
		if (httpHeaderUrls != null && httpHeaderUrls.size() > 0) {
			return false;
		} 
		return true;
	}
	
	@Override
	public String toString() {		
		// Layout is the encoded host, then the CDN input, header, socket and https lists, the jump
		// URL, the source list and the source jump URL, all comma-separated.
		StringBuilder sb = new StringBuilder();		
		sb.append(UrlUtils.encode(host));
		sb.append(",");
		
		appendUrls(sb, cdnIpUrls);
		appendUrls(sb, httpHeaderUrls);
		appendUrls(sb, socketUrls);
		appendUrls(sb, httpsUrls);
		if(jumpUrl != null){
			sb.append(jumpUrl).append(",");
		}
		
		appendUrls(sb, srcIpUrls);
		if(srcJumpUrl != null){
            sb.append(srcJumpUrl).append(",");
        }
		
		// drop the trailing separator
		sb.deleteCharAt(sb.length() - 1);
		// For a host with no addresses the removed character is the comma after the host, leaving
		// only the encoded host.
		return sb.toString();
	}
}
