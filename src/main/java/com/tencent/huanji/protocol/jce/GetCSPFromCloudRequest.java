/*
 * Describes a paged request: an integer type, a page size, a byte array named pageContext and a
 * reserve string on tags 0 to 3. All four tags are optional on read, and the two reference fields
 * are left out of the stream when null. Equality compares all four fields in order, and clone
 * gives a shallow copy.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCSPFromCloudRequest extends JceStruct implements
		Cloneable {
	/**
	 * One-byte template telling the reader to decode tag 2 as a byte array; shared by every
	 * instance and filled by the static initializer below.
	 */
	static byte[] emptyBytes = new byte[1];
	public int cspType = 0;
	public int pageSize = 0;
	public byte[] pageContext = null;
	public String reserve = "";

	static {
		emptyBytes[0] = 0;
	}

	public boolean equals(Object object) {
		if (!(object instanceof GetCSPFromCloudRequest)) {
			return false;
		} else {
			GetCSPFromCloudRequest other = (GetCSPFromCloudRequest) object;
			// Comparison stops at the first mismatch, checking cspType, then pageSize, then
			// pageContext, then reserve.
			return !JceUtil.equals(this.cspType, other.cspType) ? false
					: (!JceUtil.equals(this.pageSize, other.pageSize) ? false
							: (!JceUtil.equals(this.pageContext,
									other.pageContext) ? false : JceUtil.equals(
									this.reserve, other.reserve)));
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
	 * The copy is shallow, so the clone and the original share one pageContext array and byte
	 * changes made through either show in both.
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
		jceOutputStream.write(this.pageSize, 1);
		// A null pageContext omits tag 2 from the stream entirely rather than writing an empty
		// array.
		if (this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 2);
		}

		if (this.reserve != null) {
			jceOutputStream.write(this.reserve, 3);
		}

	}

	public void readFrom(JceInputStream jceInputStream) {
		this.cspType = jceInputStream.read(this.cspType, 0, false);
		// pageSize passes its current value as the fallback, so a reused object keeps the earlier
		// page size when tag 1 is absent.
		this.pageSize = jceInputStream.read(this.pageSize, 1, false);
		this.pageContext = (byte[]) ((byte[]) jceInputStream.read(emptyBytes,
				2, false));
		this.reserve = jceInputStream.readString(3, false);
	}

	public void display(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder,
				indentationLevel);
		jceDisplayer.display(this.cspType, "cspType");
		jceDisplayer.display(this.pageSize, "pageSize");
		jceDisplayer.display(this.pageContext, "pageContext");
		jceDisplayer.display(this.reserve, "reserve");
	}

	/**
	 * Every field but reserve passes true for the separator flag, so the simple form lists the
	 * four values in tag order with a separator between each.
	 */
	public void displaySimple(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder,
				indentationLevel);
		jceDisplayer.displaySimple(this.cspType, true);
		jceDisplayer.displaySimple(this.pageSize, true);
		jceDisplayer.displaySimple(this.pageContext, true);
		jceDisplayer.displaySimple(this.reserve, false);
	}
}
