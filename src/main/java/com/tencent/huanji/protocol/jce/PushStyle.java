/*
 * Style name at tag 0 and a long style id at tag 1, both optional on read; a null name is skipped
 * on write, while the id is always written.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushStyle extends JceStruct {
	public String styleName;
	public long styleId;

	public PushStyle() {
		this.styleName = "";

		this.styleId = 0L;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.styleName) {
			_os.write(this.styleName, 0);
		}

		_os.write(this.styleId, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.styleName = _is.readString(0, false);

		this.styleId = _is.read(this.styleId, 1, false);
	}
}
