/*
 * Wraps one picture URL string at JCE tag 0, which readFrom requires, so decoding a stream that
 * lacks tag 0 fails.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PicInfo extends JceStruct {
	public String picUrl;

	public PicInfo() {
		this.picUrl = "";
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.picUrl, 0);
	}

	public void readFrom(JceInputStream _is) {
		this.picUrl = _is.readString(0, true);
	}
}
