/*
 * Holds one page of results: a return code, a list of item structures, a byte array named
 * pageContext and a hasNext integer on tags 0 to 3. The decoding templates for the list and byte
 * array are built eagerly in a static initializer and shared by every instance. readFrom requires
 * only tag 0; writeTo skips the list and byte array when they are null and always writes both
 * integers.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCSPFromCloudResponse extends JceStruct implements
		Cloneable {
	/**
	 * One-element list whose sole item tells the reader the element type for tag 1; its item is
	 * added in the static block below.
	 */
	static ArrayList<CSPItem> defaultCspItems = new ArrayList();
	public int returnCode = 0;
	public ArrayList<CSPItem> cspMsgList = null;
	static byte[] defaultPageContext;
	public byte[] pageContext = null;
	public int hasNext = 0;

	static {
		// Runs once at class load, before any readFrom can execute, so both templates are already
		// populated when decoding starts.
		CSPItem item = new CSPItem();
		defaultCspItems.add(item);
		defaultPageContext = new byte[1];
		defaultPageContext[0] = 0;
	}

	public boolean equals(Object object) {
		if (!(object instanceof GetCSPFromCloudResponse)) {
			return false;
		} else {
			GetCSPFromCloudResponse other = (GetCSPFromCloudResponse) object;
			// Equality checks returnCode, cspMsgList, pageContext and hasNext in that order and
			// stops at the first field that differs.
			return !JceUtil.equals(this.returnCode, other.returnCode) ? false
					: (!JceUtil.equals(this.cspMsgList, other.cspMsgList) ? false
							: (!JceUtil.equals(this.pageContext,
									other.pageContext) ? false : JceUtil.equals(
									this.hasNext, other.hasNext)));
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
	 * Shallow copy: the clone shares the same cspMsgList and pageContext objects, so adding items
	 * or changing bytes through one is visible in the other.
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
		if (this.cspMsgList != null) {
			jceOutputStream.write(this.cspMsgList, 1);
		}

		if (this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 2);
		}

		jceOutputStream.write(this.hasNext, 3);
	}

	public void readFrom(JceInputStream jceInputStream) {
		// Required read, so a stream without tag 0 is rejected instead of decoding with a default
		// return code.
		this.returnCode = jceInputStream.read(this.returnCode, 0, true);
		this.cspMsgList = (ArrayList) jceInputStream.read(defaultCspItems, 1,
				false);
		this.pageContext = (byte[]) ((byte[]) jceInputStream.read(
				defaultPageContext, 2, false));
		// hasNext passes its current value as the fallback, so a reused object keeps the previous
		// page's hasNext when tag 3 is absent.
		this.hasNext = jceInputStream.read(this.hasNext, 3, false);
	}

	public void display(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder,
				indentationLevel);
		// Display labels "ret" and "vtCSPMsg" differ from the field names; renaming them changes
		// only printed output, not the encoded tags.
		jceDisplayer.display(this.returnCode, "ret");
		jceDisplayer.display(this.cspMsgList, "vtCSPMsg");
		jceDisplayer.display(this.pageContext, "pageContext");
		jceDisplayer.display(this.hasNext, "hasNext");
	}

	public void displaySimple(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder,
				indentationLevel);
		jceDisplayer.displaySimple(this.returnCode, true);
		jceDisplayer.displaySimple(this.cspMsgList, true);
		jceDisplayer.displaySimple(this.pageContext, true);
		jceDisplayer.displaySimple(this.hasNext, false);
	}
}
