/*
 * Pairs a ContactsItem with an int operate code as JCE tags 0 and 1, both optional on read, with
 * field-by-field equality, shallow cloning and text display.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RecodItem extends JceStruct implements Cloneable {
	public ContactsItem contact;
	public int operate;
	static ContactsItem cache_contact;

	public RecodItem() {
		this.contact = null;

		this.operate = 0;
	}

	public RecodItem(ContactsItem contact, int operate) {
		this.contact = null;

		this.operate = 0;
		this.contact = contact;
		this.operate = operate;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof RecodItem)) {
			return false;
		}

		RecodItem t = (RecodItem) obj;
		return ((JceUtil.equals(this.contact, t.contact)) && (JceUtil.equals(
				this.operate, t.operate)));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy is shallow: the clone and the original refer to the same ContactsItem, so a change
	 * made through one shows in the other.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.contact) {
			_os.write(this.contact, 0);
		}

		_os.write(this.operate, 1);
	}

	public void readFrom(JceInputStream _is) {
		// cache_contact, created once in the static block, tells the stream to decode tag 0 as a
		// ContactsItem; decoding carries on even when tag 0 is absent.
		this.contact = ((ContactsItem) (ContactsItem) _is.read(cache_contact,
				0, false));

		// operate keeps its current value, 0 on a new instance, if tag 1 is missing.
		this.operate = _is.read(this.operate, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.contact, "contact");
		_ds.display(this.operate, "operate");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.contact, true);
		_ds.displaySimple(this.operate, false);
	}

	static {
		cache_contact = new ContactsItem();
	}
}
