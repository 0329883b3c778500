/*
 * Jce struct for a hot search word with its display and action data: keyword, type, tag, an
 * optional CardItem, icon and action URLs, weight, position, flag and two extra strings. writeTo
 * emits each field under tags 0 to 10, skipping null strings and a null card. readFrom reads the
 * same tags with every field optional. The tag numbers are the wire contract and must stay paired
 * with the peer's definition.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdvancedHotWord extends JceStruct
{
	/**
	 * Template instance passed to stream.read so tag 3 is decoded as a CardItem; it is shared by
	 * all instances.
	 */
	static CardItem DEFAULT_CARD = new CardItem();
	public String keyword = "";
	public int type = 0;
	public String tag = "";
	public CardItem card = null;
	public String iconUrl = "";
	public String actionUrl = "";
	public int weight = 0;
	public int position = 0;
	public int flag = 0;
	public String extra1 = "";
	public String extra2 = "";

	@Override
	public void writeTo(JceOutputStream stream) 
	{
		if (this.keyword != null)
			stream.write(this.keyword, 0);
		stream.write(this.type, 1);
		if (this.tag != null)
			stream.write(this.tag, 2);
		if (this.card != null)
			stream.write(this.card, 3);
		if (this.iconUrl != null)
			stream.write(this.iconUrl, 4);
		if (this.actionUrl != null)
			stream.write(this.actionUrl, 5);
		stream.write(this.weight, 6);
		stream.write(this.position, 7);
		stream.write(this.flag, 8);
		if (this.extra1 != null)
			stream.write(this.extra1, 9);
		if (this.extra2 != null)
			stream.write(this.extra2, 10);
	}

	@Override
	public void readFrom(JceInputStream stream) 
	{
		this.keyword = stream.readString(0, false);
		// The current value is passed as the default returned when tag 1 is absent; the same
		// pattern applies to the other int fields.
		this.type = stream.read(this.type, 1, false);
		this.tag = stream.readString(2, false);
		this.card = ((CardItem)stream.read(DEFAULT_CARD, 3, false));
		this.iconUrl = stream.readString(4, false);
		this.actionUrl = stream.readString(5, false);
		this.weight = stream.read(this.weight, 6, false);
		this.position = stream.read(this.position, 7, false);
		this.flag = stream.read(this.flag, 8, false);
		this.extra1 = stream.readString(9, false);
		this.extra2 = stream.readString(10, false);
	}
}
