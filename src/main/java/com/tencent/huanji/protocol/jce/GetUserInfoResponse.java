/*
 * Holds a user profile response with a return code, nickname, avatar URL string and registration
 * time on tags 0 to 3. Tags 0 to 2 are read as required, and both strings are written without a
 * null check. Only registerTime at tag 3 is optional, keeping its current value when that tag is
 * missing.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserInfoResponse extends JceStruct {
	public int returnCode = 0;
	public String nickName = "";
	public String avatarUrl = "";
	public long registerTime = 0;

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.returnCode, 0);
		jceOutputStream.write(this.nickName, 1);
		jceOutputStream.write(this.avatarUrl, 2);
		jceOutputStream.write(this.registerTime, 3);
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.returnCode = jceInputStream.read(this.returnCode, 0, true);
		this.nickName = jceInputStream.readString(1, true);
		this.avatarUrl = jceInputStream.readString(2, true);
		this.registerTime = jceInputStream.read(this.registerTime, 3, false);
	}
}
