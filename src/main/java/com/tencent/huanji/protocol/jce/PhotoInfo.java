/*
 * Carries an int kind at tag 0 and a raw byte array at tag 1 through the JCE codec, with no
 * equality or display methods.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PhotoInfo extends JceStruct {
	public int photoKind;
	public byte[] photoData;
	static byte[] cache_photoData;

	public PhotoInfo() {
		this.photoKind = 0;

		this.photoData = null;
	}

	public PhotoInfo(int photoKind, byte[] photoData) {
		this.photoKind = 0;

		this.photoData = null;
		this.photoKind = photoKind;
		this.photoData = photoData;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.photoKind, 0);
		if (null != this.photoData)
			_os.write(this.photoData, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.photoKind = _is.read(this.photoKind, 0, false);
		// cache_photoData is a one-byte prototype that tells the stream to decode tag 1 as a byte
		// array; only its type matters here.
		this.photoData = ((byte[]) (byte[]) _is.read(cache_photoData, 1, false));
	}

	static {
		cache_photoData = new byte[1];
		cache_photoData[0] = 0;
	}
}
