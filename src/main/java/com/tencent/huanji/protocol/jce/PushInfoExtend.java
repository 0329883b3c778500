/*
 * Holds a title, a subtitle, an int type and a map from Byte keys to ActionLink at JCE tags 0 to
 * 3, all optional when reading.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PushInfoExtend extends JceStruct {
	public String title;
	public String subtitle;
	public int type;
	public Map<Byte, ActionLink> actionLinks;
	static Map<Byte, ActionLink> cache_actionLinks;

	public PushInfoExtend() {
		this.title = "";

		this.subtitle = "";

		this.type = 0;

		this.actionLinks = null;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.title) {
			_os.write(this.title, 0);
		}

		if (null != this.subtitle) {
			_os.write(this.subtitle, 1);
		}

		_os.write(this.type, 2);
		if (null != this.actionLinks)
			_os.write(this.actionLinks, 3);
	}

	public void readFrom(JceInputStream _is) {
		this.title = _is.readString(0, false);

		this.subtitle = _is.readString(1, false);

		this.type = _is.read(this.type, 2, false);
		this.actionLinks = ((Map) (Map) _is
				.read(cache_actionLinks, 3, false));
	}

	static {
		// The prototype map pairs a Byte key with an ActionLink so the stream knows how to decode
		// both sides of tag 3; it is built once when the class loads.
		cache_actionLinks = new HashMap();
		Byte key = Byte.valueOf((byte) 0);

		ActionLink link = new ActionLink();

		cache_actionLinks.put(key, link);
	}
}
