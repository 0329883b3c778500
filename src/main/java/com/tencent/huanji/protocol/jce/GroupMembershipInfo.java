/*
 * Holds a pair of a long id and a string id on tags 0 and 1, with a convenience constructor, value
 * equality, display helpers and a shallow clone. Both tags are optional on read, and the string is
 * left out of the stream when it is null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupMembershipInfo extends JceStruct implements Cloneable {
	public long groupRawId = 0;
	public String groupSourceId = "";

	public GroupMembershipInfo() {
	}

	/**
	 * Stores the string reference exactly as given, with no null check; a null groupSourceId is
	 * then skipped by writeTo.
	 */
	public GroupMembershipInfo(long groupRawId, String groupSourceId) {
		this.groupRawId = groupRawId;
		this.groupSourceId = groupSourceId;
	}

	/**
	 * Equal only when the other object is the same type and both ids match; groupSourceId is
	 * compared only after groupRawId agrees, and a null argument returns false.
	 */
	public boolean equals(Object object) {
		if (!(object instanceof GroupMembershipInfo)) {
			return false;
		} else {
			GroupMembershipInfo other = (GroupMembershipInfo) object;
			return !JceUtil.equals(this.groupRawId, other.groupRawId) ? false
					: JceUtil.equals(this.groupSourceId, other.groupSourceId);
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
	 * Shallow copy; since both fields are a primitive and an immutable String, the clone is
	 * effectively independent of the original.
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
		jceOutputStream.write(this.groupRawId, 0);
		if (this.groupSourceId != null) {
			jceOutputStream.write(this.groupSourceId, 1);
		}

	}

	public void readFrom(JceInputStream jceInputStream) {
		// The current groupRawId is the fallback, so a missing tag 0 keeps whatever value the
		// object already held.
		this.groupRawId = jceInputStream.read(this.groupRawId, 0, false);
		this.groupSourceId = jceInputStream.readString(1, false);
	}

	public void display(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indentationLevel);
		// Display labels use snake_case names that differ from the Java field names; changing them
		// affects printed output only.
		jceDisplayer.display(this.groupRawId, "group_raw_id");
		jceDisplayer.display(this.groupSourceId, "group_source_id");
	}

	public void displaySimple(StringBuilder stringBuilder, int indentationLevel) {
		JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, indentationLevel);
		jceDisplayer.displaySimple(this.groupRawId, true);
		jceDisplayer.displaySimple(this.groupSourceId, false);
	}
}
