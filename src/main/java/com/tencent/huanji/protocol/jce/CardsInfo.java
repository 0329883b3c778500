/*
 * Jce struct for a titled list of cards with a total count and extra text, on tags 0 to 3. Every
 * field is written unconditionally and required when read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CardsInfo extends JceStruct
{
	/**
	 * One-element template list so tag 0 decodes as a list of CardItem.
	 */
	static ArrayList<CardItem> DEFAULT_CARDS;
	public ArrayList<CardItem> cards = null;
	public String title = "";
	public int total = 0;
	public String extra = "";

	static
	{
		DEFAULT_CARDS = new ArrayList<>();
		CardItem item = new CardItem();
		DEFAULT_CARDS.add(item);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.cards, 0);
		stream.write(this.title, 1);
		stream.write(this.total, 2);
		stream.write(this.extra, 3);
	}

	@Override
	public void readFrom(JceInputStream stream) 
	{
		this.cards = ((ArrayList)stream.read(DEFAULT_CARDS, 0, true));
		this.title = stream.readString(1, true);
		// total is read from the stream as sent and is not derived from the size of cards.
		this.total = stream.read(this.total, 2, true);
		this.extra = stream.readString(3, true);
	}
}
