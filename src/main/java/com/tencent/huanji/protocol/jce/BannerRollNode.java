/*
 * Jce struct for one node of a banner roll: title, image URL, URL and description on tags 0 to 3.
 * All four are written unconditionally and required when read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BannerRollNode extends JceStruct
{
	public String title = "";
	public String imageUrl = "";
	public String url = "";
	public String desc = "";

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.title, 0);
		stream.write(this.imageUrl, 1);
		stream.write(this.url, 2);
		stream.write(this.desc, 3);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.title = stream.readString(0, true);
		this.imageUrl = stream.readString(1, true);
		this.url = stream.readString(2, true);
		this.desc = stream.readString(3, true);
	}
}
