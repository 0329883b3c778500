/*
 * Groups a list of CardItem under an int id and a title, encoded at JCE tags 0 to 2 with every tag
 * optional on read. Equality compares all three fields, cloning is shallow, and the display
 * methods render them as text.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RecomClassifyCard extends JceStruct implements Cloneable {
	public int classifyId;
	public String title;
	public ArrayList<CardItem> cards;
	static ArrayList<CardItem> cache_cards;

	public RecomClassifyCard() {
		this.classifyId = 0;

		this.title = "";

		this.cards = null;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof RecomClassifyCard)) {
			return false;
		}

		RecomClassifyCard t = (RecomClassifyCard) obj;
		return ((JceUtil.equals(this.classifyId, t.classifyId))
				&& (JceUtil.equals(this.title, t.title)) && (JceUtil.equals(
				this.cards, t.cards)));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			// Shallow copy: the clone shares the same cards list, so adding or removing cards
			// through one affects the other.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// title and cards are skipped when null, but classifyId, a primitive, is always written.
		_os.write(this.classifyId, 0);
		if (null != this.title) {
			_os.write(this.title, 1);
		}
		if (null != this.cards)
			_os.write(this.cards, 2);
	}

	public void readFrom(JceInputStream _is) {
		this.classifyId = _is.read(this.classifyId, 0, false);

		this.title = _is.readString(1, false);
		this.cards = ((ArrayList) (ArrayList) _is.read(cache_cards, 2, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.classifyId, "classifyId");
		_ds.display(this.title, "title");
		_ds.display(this.cards, "cards");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.classifyId, true);
		_ds.displaySimple(this.title, true);
		_ds.displaySimple(this.cards, false);
	}

	static {
		// The prototype list holds one CardItem, so the stream decodes tag 2 as a list of
		// CardItem.
		cache_cards = new ArrayList();

		CardItem cardItem = new CardItem();

		cache_cards.add(cardItem);
	}
}
