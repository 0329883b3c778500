/*
 * Jce struct carrying a byte type together with a single CardItem and a list of CardItems on tags
 * 0 to 2. All three are written unconditionally and required when read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CardItemWrapper extends JceStruct
{
	static CardItem DEFAULT_CARD;
	/**
	 * One-element template list so tag 2 decodes as a list of CardItem, while DEFAULT_CARD is the
	 * template for tag 1.
	 */
	static ArrayList<CardItem> DEFAULT_CARDS;
	public byte type = 0;
	public CardItem card = null;
	public ArrayList<CardItem> cards = null;

	static
	{
		DEFAULT_CARD = new CardItem();
		DEFAULT_CARDS = new ArrayList<>();
		CardItem item = new CardItem();
		DEFAULT_CARDS.add(item);
	}

	@Override
	public void writeTo(JceOutputStream stream) 
	{
		stream.write(this.type, 0);
		stream.write(this.card, 1);
		stream.write(this.cards, 2);
	}

	@Override
	public void readFrom(JceInputStream stream) 
	{
		this.type = stream.read(this.type, 0, true);
		this.card = ((CardItem)stream.read(DEFAULT_CARD, 1, true));
		this.cards = ((ArrayList)stream.read(DEFAULT_CARDS, 2, true));
	}
}
