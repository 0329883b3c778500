/*
 * Response header made of an int result code at tag 0, which is required when reading, and a byte
 * status at tag 1, which is optional and left unchanged if absent.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PkgRspHead extends JceStruct {
	public int resultCode;
	public byte status;

	public PkgRspHead() {
		this.resultCode = 0;

		this.status = 0;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.resultCode, 0);

		_os.write(this.status, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.resultCode = _is.read(this.resultCode, 0, true);

		this.status = _is.read(this.status, 1, false);
	}
}
