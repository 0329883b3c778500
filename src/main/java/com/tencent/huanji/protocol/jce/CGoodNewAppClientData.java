/*
 * Jce struct for a recommended new app: card, name, package name, file size, icon URL, version
 * name, md5, version code and tags, on tags 0 to 8, all required on read. Only extra on tag 9 is
 * optional and skipped on write when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CGoodNewAppClientData extends JceStruct
{
	static CardItem DEFAULT_CARD;
	/**
	 * The single empty string tells stream.read that tag 8 holds a list of strings.
	 */
	static ArrayList<String> DEFAULT_TAGS;
	public CardItem card = null;
	public String name = "";
	public String packageName = "";
	public long fileSize = 0L;
	public String iconUrl = "";
	public String versionName = "";
	public String md5 = "";
	public int versionCode = 0;
	public ArrayList<String> tags = null;
	public String extra = "";

	static
	{
		DEFAULT_CARD = new CardItem();
		DEFAULT_TAGS = new ArrayList<>();
		DEFAULT_TAGS.add("");
	}

	@Override
	public void writeTo(JceOutputStream stream) 
	{
		stream.write(this.card, 0);
		stream.write(this.name, 1);
		stream.write(this.packageName, 2);
		stream.write(this.fileSize, 3);
		stream.write(this.iconUrl, 4);
		stream.write(this.versionName, 5);
		stream.write(this.md5, 6);
		stream.write(this.versionCode, 7);
		// tags is written without a null test and read as required, like every field before extra.
		stream.write(this.tags, 8);
		if (this.extra != null)
			stream.write(this.extra, 9);
	}

	@Override
	public void readFrom(JceInputStream stream) 
	{
		this.card = ((CardItem)stream.read(DEFAULT_CARD, 0, true));
		this.name = stream.readString(1, true);
		this.packageName = stream.readString(2, true);
		this.fileSize = stream.read(this.fileSize, 3, true);
		this.iconUrl = stream.readString(4, true);
		this.versionName = stream.readString(5, true);
		this.md5 = stream.readString(6, true);
		this.versionCode = stream.read(this.versionCode, 7, true);
		this.tags = ((ArrayList)stream.read(DEFAULT_TAGS, 8, true));
		this.extra = stream.readString(9, false);
	}
}
