/*
 * Encodes one number with an int type and a text label as JCE tags 0, 1 and 2, and decodes them
 * with every tag optional; equality covers all three fields, and the display methods render them
 * as text.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneInfo extends JceStruct implements Cloneable {
	public String number;
	public int type;
	public String label;

	public PhoneInfo() {
		this.number = "";

		this.type = 0;

		this.label = "";
	}

	/**
	 * Fields get their defaults first and are then replaced by the arguments, so a null number or
	 * label stays null and will be skipped by writeTo.
	 */
	public PhoneInfo(String number, int type, String label) {
		this.number = "";

		this.type = 0;

		this.label = "";

		this.number = number;
		this.type = type;
		this.label = label;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof PhoneInfo)) {
			return false;
		}

		PhoneInfo t = (PhoneInfo) obj;
		return ((JceUtil.equals(this.number, t.number))
				&& (JceUtil.equals(this.type, t.type)) && (JceUtil.equals(
				this.label, t.label)));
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
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.number) {
			_os.write(this.number, 0);
		}

		_os.write(this.type, 1);

		if (null != this.label) {
			_os.write(this.label, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.number = _is.readString(0, false);

		// Passing the current type as the default means a stream without tag 1 leaves type
		// unchanged, which is 0 on a new instance.
		this.type = _is.read(this.type, 1, false);

		this.label = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.number, "number");
		_ds.display(this.type, "type");
		_ds.display(this.label, "label");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.number, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.label, false);
	}
}
