/*
 * Holds a response with a return code and a total count on tags 0 and 1, along with value
 * equality, display helpers and a shallow clone. readFrom requires tag 0 and treats tag 1 as
 * optional, while writeTo always emits both integers.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCSPCountResponse extends JceStruct implements Cloneable {
	public int returnCode = 0;
	public int totalCount = 0;

	/**
	 * Equal only when both integers match; any object of another type, or null, yields false.
	 */
	public boolean equals(Object object) {
		if (!(object instanceof GetCSPCountResponse)) {
			return false;
		} else {
			GetCSPCountResponse other = (GetCSPCountResponse) object;
			return !JceUtil.equals(this.returnCode, other.returnCode) ? false
					: JceUtil.equals(this.totalCount, other.totalCount);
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
	 * Both fields are primitives, so the shallow copy from super.clone is fully independent of the
	 * source.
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
		jceOutputStream.write(this.returnCode, 0);
		jceOutputStream.write(this.totalCount, 1);
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.returnCode = jceInputStream.read(this.returnCode, 0, true);
		// totalCount is optional and keeps its current value when tag 1 is missing, for example 0
		// on a freshly built response.
		this.totalCount = jceInputStream.read(this.totalCount, 1, false);
	}

	/**
	 * The label for returnCode is "ret", so the printed name differs from the field name; labels
	 * affect display output only, not the wire encoding.
	 */
	public void display(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder,
				indentationLevel);
		jceDisplayer.display(this.returnCode, "ret");
		jceDisplayer.display(this.totalCount, "totalCount");
	}

	public void displaySimple(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder,
				indentationLevel);
		// Only the final field passes false for its separator flag, so output ends without a
		// trailing separator.
		jceDisplayer.displaySimple(this.returnCode, true);
		jceDisplayer.displaySimple(this.totalCount, false);
	}
}
