/*
 * Jce struct extending a hot word with an optional CardItem: word on tag 0, type on tag 1, card on
 * tag 2. All three are optional on read, and the word and card are skipped on write when null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppHotWordExt extends JceStruct
{
	/**
	 * Template so tag 2 is decoded as a CardItem; it is shared by all instances.
	 */
	static CardItem DEFAULT_CARD = new CardItem();
	public String word = "";
	public int type = 0;
	public CardItem card = null;

	@Override
	public void writeTo(JceOutputStream stream)
	{
		if (this.word != null)
			stream.write(this.word, 0);
		stream.write(this.type, 1);
		if (this.card != null)
			stream.write(this.card, 2);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.word = stream.readString(0, false);
		this.type = stream.read(this.type, 1, false);
		this.card = ((CardItem)stream.read(DEFAULT_CARD, 2, false));
	}
}
