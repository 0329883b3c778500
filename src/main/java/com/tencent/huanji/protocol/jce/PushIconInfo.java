/*
 * Icon descriptor encoded as type, URL and size at tags 0 to 2; readFrom requires the type and the
 * URL, and treats the size as optional, keeping its prior value when the tag is absent.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushIconInfo extends JceStruct {
	public byte iconType;
	public String iconUrl;
	public int iconSize;

	public PushIconInfo() {
		this.iconType = 0;

		this.iconUrl = "";

		this.iconSize = 0;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iconType, 0);

		_os.write(this.iconUrl, 1);

		_os.write(this.iconSize, 2);
	}

	public void readFrom(JceInputStream _is) {
		this.iconType = _is.read(this.iconType, 0, true);

		this.iconUrl = _is.readString(1, true);

		this.iconSize = _is.read(this.iconSize, 2, false);
	}
}
