/*
 * A single-string record that the JCE tag-based codec writes and reads at tag 0, compares by its
 * note content and renders as text through JceDisplayer.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NoteInfo extends JceStruct implements Cloneable {
	public String note;

	public NoteInfo() {
		this.note = "";
	}

	public NoteInfo(String t) {
		this.note = "";
		this.note = t;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof NoteInfo)) {
			return false;
		}

		NoteInfo t = (NoteInfo) obj;
		return JceUtil.equals(this.note, t.note);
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
	 * Object.clone makes a shallow copy, which here shares only the immutable note string with the
	 * original.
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
		// A null note writes nothing, so the encoded struct is empty; readFrom treats tag 0 as
		// optional, so that empty form still decodes.
		if (null != this.note) {
			_os.write(this.note, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.note = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.note, "note");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.note, false);
	}
}
