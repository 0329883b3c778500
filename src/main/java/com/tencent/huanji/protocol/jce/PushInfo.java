/*
 * Encodes and decodes a push message of fourteen fields at JCE tags 0 to 13, nesting ActionUrl,
 * PushIconInfo, PushInfoExtend and PushStyle structs plus a String-to-String map. readFrom needs a
 * prototype for every nested struct or container; it builds each one lazily in a static cache on
 * first use and shares it across all instances. Tags 0 to 3 are required when reading and are
 * always written. The remaining tags are optional, and the nullable ones among them are skipped on
 * write.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PushInfo extends JceStruct {
	public long pushId;
	public String title;
	public String content;
	public ActionUrl actionUrl;
	public ArrayList<PushIconInfo> icons;
	public PushIconInfo icon;
	public byte pushType;
	public Map<String, String> params;
	public ActionUrl secondaryActionUrl;
	public int showType;
	public int priority;
	public PushInfoExtend extend;
	public PushStyle style;
	public int displayMode;
	static ActionUrl cache_actionUrl;
	static volatile ArrayList<PushIconInfo> cache_icons;
	static PushIconInfo cache_icon;
	static volatile Map<String, String> cache_params;
	static ActionUrl cache_secondaryActionUrl;
	static PushInfoExtend cache_extend;
	static PushStyle cache_style;

	public PushInfo() {
		this.pushId = 0L;

		this.title = "";

		this.content = "";

		this.actionUrl = null;

		this.icons = null;

		this.icon = null;

		this.pushType = 0;

		this.params = null;

		this.secondaryActionUrl = null;

		this.showType = 0;

		// priority defaults to -1 rather than 0, and readFrom keeps that value when tag 10 is
		// missing.
		this.priority = -1;

		this.extend = null;

		this.style = null;

		this.displayMode = 0;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.pushId, 0);

		_os.write(this.title, 1);

		_os.write(this.content, 2);

		// Written without a null check, matching tag 3 being required on read.
		_os.write(this.actionUrl, 3);
		if (null != this.icons) {
			_os.write(this.icons, 4);
		}
		if (null != this.icon) {
			_os.write(this.icon, 5);
		}
		_os.write(this.pushType, 6);
		if (null != this.params) {
			_os.write(this.params, 7);
		}
		if (null != this.secondaryActionUrl) {
			_os.write(this.secondaryActionUrl, 8);
		}
		_os.write(this.showType, 9);
		_os.write(this.priority, 10);
		if (null != this.extend) {
			_os.write(this.extend, 11);
		}
		if (null != this.style) {
			_os.write(this.style, 12);
		}
		_os.write(this.displayMode, 13);
	}

	public void readFrom(JceInputStream _is) {
		this.pushId = _is.read(this.pushId, 0, true);

		this.title = _is.readString(1, true);

		this.content = _is.readString(2, true);
		if (cache_actionUrl == null) {
			cache_actionUrl = new ActionUrl();
		}
		this.actionUrl = ((ActionUrl) _is.read(cache_actionUrl, 3, true));
		// A one-element list holding a PushIconInfo tells the stream that tag 4 is a list of
		// PushIconInfo; it is built in a local first and assigned only when complete, because
		// cache_icons is volatile and shared.
		if (cache_icons == null) {
			ArrayList<PushIconInfo> list = new ArrayList();

			PushIconInfo iconInfo = new PushIconInfo();

			list.add(iconInfo);
			cache_icons = list;
		}
		this.icons = ((ArrayList) (ArrayList) _is.read(cache_icons, 4, false));
		if (cache_icon == null) {
			cache_icon = new PushIconInfo();
		}
		this.icon = ((PushIconInfo) _is.read(cache_icon, 5, false));

		// Primitive fields read with required set to false keep their current value when their tag
		// is missing.
		this.pushType = _is.read(this.pushType, 6, false);
		if (cache_params == null) {
			// The single entry only marks the key and value types as String for decoding tag 7.
			Map<String, String> map = new HashMap();
			map.put("", "");
			cache_params = map;
		}
		this.params = ((Map) (Map) _is.read(cache_params, 7, false));
		if (cache_secondaryActionUrl == null) {
			cache_secondaryActionUrl = new ActionUrl();
		}
		this.secondaryActionUrl = ((ActionUrl) _is.read(
				cache_secondaryActionUrl, 8, false));

		this.showType = _is.read(this.showType, 9, false);

		this.priority = _is.read(this.priority, 10, false);
		if (cache_extend == null) {
			cache_extend = new PushInfoExtend();
		}
		this.extend = ((PushInfoExtend) _is.read(cache_extend, 11, false));
		if (cache_style == null) {
			cache_style = new PushStyle();
		}
		this.style = ((PushStyle) _is.read(cache_style, 12, false));

		this.displayMode = _is.read(this.displayMode, 13, false);
	}
}
