/*
 * Pairs an address with a DownloadUrlType and an index, and supplies the static tables that decide
 * which kind of address to try next. nextType steps through one of two priority orders (IP input
 * first or socket scheduling first), and UrlGroup.nextUrl uses it together with isIpType and
 * isListType to choose between per-host addresses and domain URLs. The index is set afterwards
 * from the owning UrlGroup's counter.
 */
package com.tencent.halley.downloader.task.url;

import com.tencent.halley.downloader.utils.UrlUtils;

public class DownloadUrl {
	public String address;
	public DownloadUrlType type;
	/**
	 * Type_Outer appears in neither order, so nextType on it restarts at the first entry.
	 */
	public static DownloadUrlType[] ipPriorityOrder = new DownloadUrlType[] {
		DownloadUrlType.Type_CDN_Ip_App_Input,
		DownloadUrlType.Type_CDN_Domain,
		DownloadUrlType.Type_CDN_Ip_Socket_Schedule,
		DownloadUrlType.Type_CDN_Ip_Http_Header,
		DownloadUrlType.Type_CDN_Ip_Socket_Schedule_Https,
		DownloadUrlType.Type_CDN_Ip_Jumped,
		DownloadUrlType.Type_Src_Ip_App_Input,
		DownloadUrlType.Type_Src_Ip_Jumped,
		DownloadUrlType.Type_Src_Domain
	};
	
	public static DownloadUrlType[] socketPriorityOrder = new DownloadUrlType[] {
		DownloadUrlType.Type_CDN_Ip_Socket_Schedule,
		DownloadUrlType.Type_CDN_Ip_App_Input,
		DownloadUrlType.Type_CDN_Ip_Http_Header,
		DownloadUrlType.Type_CDN_Ip_Jumped,
		DownloadUrlType.Type_CDN_Ip_Socket_Schedule_Https,
		DownloadUrlType.Type_CDN_Domain,
		DownloadUrlType.Type_Src_Ip_App_Input,
		DownloadUrlType.Type_Src_Ip_Jumped,
		DownloadUrlType.Type_Src_Domain
	};
	
	/**
	 * True for seven types; Type_Outer, Type_CDN_Domain and Type_Src_Domain are the domain-style
	 * types that return false.
	 */
	public static boolean isIpType(DownloadUrlType type) {
		return (type == DownloadUrlType.Type_CDN_Ip_App_Input ||
				type == DownloadUrlType.Type_CDN_Ip_Jumped ||
				type == DownloadUrlType.Type_CDN_Ip_Http_Header ||
				type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule ||
				type == DownloadUrlType.Type_Src_Ip_App_Input ||
				type == DownloadUrlType.Type_Src_Ip_Jumped ||
				type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule_Https);
	}
	
	/**
	 * These are the five types HostUrls keeps as lists; the two jumped types are single addresses
	 * and are excluded.
	 */
	public static boolean isListType(DownloadUrlType type) {
		return (type == DownloadUrlType.Type_CDN_Ip_App_Input || 
				type == DownloadUrlType.Type_CDN_Ip_Http_Header ||
				type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule ||
				type == DownloadUrlType.Type_Src_Ip_App_Input ||
				type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule_Https);
	}
	
	public static boolean isSchedulingType(DownloadUrlType type) {
		return (type == DownloadUrlType.Type_CDN_Ip_Http_Header ||
				type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule ||
				type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule_Https);
	}
	
	/**
	 * Returns the entry after type in the chosen order, wrapping to the first entry when type is
	 * null, is last, or is not in the order. With ipFirst, Type_CDN_Domain (position 1) gives
	 * Type_CDN_Ip_Socket_Schedule, and Type_Src_Domain (last) gives Type_CDN_Ip_App_Input.
	 */
	public static DownloadUrlType nextType(DownloadUrlType type, boolean ipFirst) {
		int i = 0;
		DownloadUrlType[] order = ipFirst ? ipPriorityOrder : socketPriorityOrder;
		
		DownloadUrlType first = order[0];
		if ( type != null ) {			
			for (; i < order.length; i++) {
				if ( type == order[i] ) {
					if ( i != (order.length-1) )
						return order[i+1];
					else {
						break;
					}
				}
			}			
		} 
		return first;
	}
	
	public int index = 0;
	public boolean valid = false;		
	public void setIndex(int id){
		index = id;
	}
	public DownloadUrl(String url, DownloadUrlType type){
		address = url;
		this.type = type;
		if ( isSchedulingType(type) ) {
			valid = true;
		} else {
			valid = true;
		}
	}
	
	@Override
	public String toString() {
		// Unlike isIpType, this list leaves out both jumped types, so their addresses are
		// formatted as non-IP.
		boolean isIp = (type == DownloadUrlType.Type_CDN_Ip_Http_Header ||
				type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule ||
				type == DownloadUrlType.Type_CDN_Ip_Socket_Schedule_Https ||
				type == DownloadUrlType.Type_CDN_Ip_App_Input ||
				type == DownloadUrlType.Type_Src_Ip_App_Input);
		// Output is "index:ordinal:address", e.g. index 3 of Type_CDN_Ip_App_Input (ordinal 2)
		// starts with "3:2:".
		return index + ":" + type.ordinal() + ":" + UrlUtils.formatUrl(address, isIp);
	}

	/**
	 * Ordinals are written into reports and serialized URLs, so new constants belong at the end.
	 */
	public enum DownloadUrlType {
		Type_Outer,
		Type_CDN_Domain,
		Type_CDN_Ip_App_Input,
		Type_CDN_Ip_Jumped,
		Type_CDN_Ip_Http_Header,
		Type_CDN_Ip_Socket_Schedule,
		Type_Src_Domain,
		Type_Src_Ip_App_Input,
		Type_Src_Ip_Jumped,
		Type_CDN_Ip_Socket_Schedule_Https
	}
	
}
