/*
 * Holds a request with an integer type and a reserve string on tags 0 and 1, with value equality,
 * field-by-field display and a shallow clone. Both tags are optional on read, and writeTo omits
 * the string when it is null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCSPCountRequest extends JceStruct implements Cloneable {
	public int cspType = 0;
	public String reserve = "";

	/**
	 * Two requests are equal only when cspType and reserve both match; reserve is compared only
	 * after cspType agrees, and a null argument fails the instanceof test.
	 */
	public boolean equals(Object object) {
		if (!(object instanceof GetCSPCountRequest)) {
			return false;
		} else {
			GetCSPCountRequest other = (GetCSPCountRequest) object;
			return !JceUtil.equals(this.cspType, other.cspType) ? false
					: JceUtil.equals(this.reserve, other.reserve);
		}
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * super.clone copies fields shallowly, so the clone shares the same reserve String, which is
	 * immutable and therefore not affected by later changes to either object.
	 */
	public Object clone() {
		Object obj = null;

		try {
			obj = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}

		return obj;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.cspType, 0);
		if (this.reserve != null) {
			jceOutputStream.write(this.reserve, 1);
		}

	}

	public void readFrom(JceInputStream jceInputStream) {
		// The current cspType is the fallback, so a missing tag 0 leaves it at its prior value, 0
		// on a fresh object.
		this.cspType = jceInputStream.read(this.cspType, 0, false);
		this.reserve = jceInputStream.readString(1, false);
	}

	public void display(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder,
				indentationLevel);
		jceDisplayer.display(this.cspType, "cspType");
		jceDisplayer.display(this.reserve, "reserve");
	}

	/**
	 * The separator flag is true for every field except the last, so adding a field after reserve
	 * means switching reserve's flag to true.
	 */
	public void displaySimple(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder,
				indentationLevel);
		jceDisplayer.displaySimple(this.cspType, true);
		jceDisplayer.displaySimple(this.reserve, false);
	}
}
