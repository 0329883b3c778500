/*
 * Holds ten organization fields, nine strings and an int type, and maps each to a fixed JCE tag
 * from 0 to 9 in declaration order. writeTo and readFrom must keep these tag numbers paired,
 * because the reader finds fields by tag, not by position. Every field is optional on both sides.
 * equals compares all ten fields, and display and displaySimple render the same ten as text.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OrganizationInfo extends JceStruct implements Cloneable {
	public String company;
	public int type;
	public String label;
	public String title;
	public String department;
	public String jobDescription;
	public String symbol;
	public String phoneticName;
	public String officeLocation;
	public String phoneticNameStyle;

	public OrganizationInfo() {
		this.company = "";

		this.type = 0;

		this.label = "";

		this.title = "";

		this.department = "";

		this.jobDescription = "";

		this.symbol = "";

		this.phoneticName = "";

		this.officeLocation = "";

		this.phoneticNameStyle = "";
	}

	/**
	 * Every field gets its default first and is then overwritten by the matching argument, so a
	 * null argument is stored as null and writeTo will skip it.
	 */
	public OrganizationInfo(String company, int type, String label,
			String title, String department, String jobDescription,
			String symbol, String phoneticName, String officeLocation,
			String phoneticNameStyle) {
		this.company = "";

		this.type = 0;

		this.label = "";

		this.title = "";

		this.department = "";

		this.jobDescription = "";

		this.symbol = "";

		this.phoneticName = "";

		this.officeLocation = "";

		this.phoneticNameStyle = "";
		this.company = company;
		this.type = type;
		this.label = label;
		this.title = title;
		this.department = department;
		this.jobDescription = jobDescription;
		this.symbol = symbol;
		this.phoneticName = phoneticName;
		this.officeLocation = officeLocation;
		this.phoneticNameStyle = phoneticNameStyle;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof OrganizationInfo)) {
			return false;
		}

		OrganizationInfo t = (OrganizationInfo) obj;
		// Compares all ten fields in turn through JceUtil.equals and stops at the first mismatch;
		// type is compared as an int.
		return (((((((((JceUtil.equals(this.company, t.company)) && (JceUtil
				.equals(this.type, t.type)))
				&& (JceUtil.equals(this.label, t.label)) && (JceUtil.equals(
				this.title, t.title)))
				&& (JceUtil.equals(this.department, t.department))) && (JceUtil
				.equals(this.jobDescription, t.jobDescription)))
				&& (JceUtil.equals(this.symbol, t.symbol))) && (JceUtil.equals(
				this.phoneticName, t.phoneticName)))
				&& (JceUtil.equals(this.officeLocation, t.officeLocation)) && (JceUtil
				.equals(this.phoneticNameStyle, t.phoneticNameStyle))));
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
	 * Object.clone gives a shallow copy; every field is either a string or an int, so the copy
	 * shares no mutable state with the original.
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

	/**
	 * Null strings are skipped rather than written, while type at tag 1 is always written because
	 * an int cannot be null.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.company) {
			_os.write(this.company, 0);
		}

		_os.write(this.type, 1);

		if (null != this.label) {
			_os.write(this.label, 2);
		}

		if (null != this.title) {
			_os.write(this.title, 3);
		}

		if (null != this.department) {
			_os.write(this.department, 4);
		}

		if (null != this.jobDescription) {
			_os.write(this.jobDescription, 5);
		}

		if (null != this.symbol) {
			_os.write(this.symbol, 6);
		}

		if (null != this.phoneticName) {
			_os.write(this.phoneticName, 7);
		}

		if (null != this.officeLocation) {
			_os.write(this.officeLocation, 8);
		}

		if (null != this.phoneticNameStyle) {
			_os.write(this.phoneticNameStyle, 9);
		}
	}

	/**
	 * Every read passes false for required, so a stream missing any tag still decodes; type falls
	 * back to its current value when tag 1 is absent.
	 */
	public void readFrom(JceInputStream _is) {
		this.company = _is.readString(0, false);

		this.type = _is.read(this.type, 1, false);

		this.label = _is.readString(2, false);

		this.title = _is.readString(3, false);

		this.department = _is.readString(4, false);

		this.jobDescription = _is.readString(5, false);

		this.symbol = _is.readString(6, false);

		this.phoneticName = _is.readString(7, false);

		this.officeLocation = _is.readString(8, false);

		this.phoneticNameStyle = _is.readString(9, false);
	}

	/**
	 * Writes one labelled line per field; from jobDescription onward the labels are snake_case
	 * (job_description, phonetic_name and so on), so the text output does not match the Java field
	 * names.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.company, "company");
		_ds.display(this.type, "type");
		_ds.display(this.label, "label");
		_ds.display(this.title, "title");
		_ds.display(this.department, "department");
		_ds.display(this.jobDescription, "job_description");
		_ds.display(this.symbol, "symbol");
		_ds.display(this.phoneticName, "phonetic_name");
		_ds.display(this.officeLocation, "office_location");
		_ds.display(this.phoneticNameStyle, "phonetic_name_style");
	}

	/**
	 * Renders the same fields without labels, passing true for every field except the last,
	 * phoneticNameStyle, which gets false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.company, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.label, true);
		_ds.displaySimple(this.title, true);
		_ds.displaySimple(this.department, true);
		_ds.displaySimple(this.jobDescription, true);
		_ds.displaySimple(this.symbol, true);
		_ds.displaySimple(this.phoneticName, true);
		_ds.displaySimple(this.officeLocation, true);
		_ds.displaySimple(this.phoneticNameStyle, false);
	}
}
