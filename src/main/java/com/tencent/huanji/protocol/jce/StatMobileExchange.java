/*
 * Records one exchange session as a JCE struct: connection type, result, connection count, a map
 * of per-resource counts, a read/receive byte and a time under tags 0 to 5. The constructor and
 * accessors set and expose the same public fields that writeTo, readFrom, equals and the display
 * methods use. readFrom relies on a lazily built shared map prototype to decode tag 3.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class StatMobileExchange extends JceStruct implements Cloneable {
	public byte connectType = 0;
	public byte result = 0;
	public byte connectNum = 0;
	/**
	 * May be null; writeTo then omits tag 3, while readFrom always replaces this field with
	 * whatever the stream returns for that tag.
	 */
	public Map<Byte, Short> resourceExchange = null;
	public byte readReceive = 0;
	public long time = 0;

	public StatMobileExchange() {
	}

	public StatMobileExchange(byte connectType, byte result, byte connectNum, Map<Byte, Short> resourceExchange,
			byte readReceive, long time) {
		this.connectType = connectType;
		this.result = result;
		this.connectNum = connectNum;
		this.resourceExchange = resourceExchange;
		this.readReceive = readReceive;
		this.time = time;
	}

	public byte getConnectType() {
		return this.connectType;
	}

	public void setConnectType(byte connectType) {
		this.connectType = connectType;
	}

	public byte getResult() {
		return this.result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public byte getConnectNum() {
		return this.connectNum;
	}

	public void setConnectNum(byte connectNum) {
		this.connectNum = connectNum;
	}

	public Map<Byte, Short> getResourceExchange() {
		return this.resourceExchange;
	}

	public void setResourceExchange(Map<Byte, Short> resourceExchange) {
		this.resourceExchange = resourceExchange;
	}

	public byte getReadReceive() {
		return this.readReceive;
	}

	public void setReadReceive(byte readReceive) {
		this.readReceive = readReceive;
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Equality is by field, comparing the maps by content.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof StatMobileExchange)) {
			return false;
		} else {
			StatMobileExchange exchange = (StatMobileExchange) other;
			return JceUtil.equals(this.connectType, exchange.connectType)
					&& JceUtil.equals(this.result, exchange.result)
					&& JceUtil.equals(this.connectNum, exchange.connectNum)
					&& JceUtil.equals(this.resourceExchange, exchange.resourceExchange)
					&& JceUtil.equals(this.readReceive, exchange.readReceive)
					&& JceUtil.equals(this.time, exchange.time);
		}
	}

	/**
	 * Every call prints a stack trace and returns 0.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * If super.clone throws CloneNotSupportedException, this returns null; the assert has effect
	 * only when assertions are enabled.
	 */
	public Object clone() {
		Object copy = null;

		try {
			copy = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}

		return copy;
	}

	/**
	 * Tags go out in ascending order; only the map is conditional, so a null map simply leaves tag
	 * 3 out.
	 */
	public void writeTo(JceOutputStream stream) {
		stream.write(this.connectType, 0);
		stream.write(this.result, 1);
		stream.write(this.connectNum, 2);
		if (this.resourceExchange != null) {
			stream.write(this.resourceExchange, 3);
		}

		stream.write(this.readReceive, 4);
		stream.write(this.time, 5);
	}

	/**
	 * Shared by all instances; its single entry gives the stream the key and value types to decode
	 * tag 3 with.
	 */
	static volatile Map<Byte, Short> defaultResourceExchange;

	public void readFrom(JceInputStream stream) {
		this.connectType = stream.read(this.connectType, 0, false);
		this.result = stream.read(this.result, 1, false);
		this.connectNum = stream.read(this.connectNum, 2, false);
		// Built on first use; concurrent first calls may each build a prototype, and whichever
		// assignment lands last is kept, since both are identical.
		if (defaultResourceExchange == null) {
			Map<Byte, Short> prototype = new HashMap();
			Byte key = (byte) 0;
			Short value = (short) 0;
			prototype.put(key, value);
			defaultResourceExchange = prototype;
		}

		// The prototype entry's values are not copied into the result; the returned map is cast
		// back to Map<Byte, Short> and replaces the field.
		this.resourceExchange = (Map) stream.read(defaultResourceExchange, 3, false);
		this.readReceive = stream.read(this.readReceive, 4, false);
		this.time = stream.read(this.time, 5, false);
	}

	/**
	 * Writes each field labelled with its name, in tag order.
	 */
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.connectType, "connectType");
		displayer.display(this.result, "result");
		displayer.display(this.connectNum, "connectNum");
		displayer.display(this.resourceExchange, "resourceExchange");
		displayer.display(this.readReceive, "readReceive");
		displayer.display(this.time, "time");
	}

	/**
	 * Writes values without names; the last call passes false so no separator follows the final
	 * value.
	 */
	public void displaySimple(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.connectType, true);
		displayer.displaySimple(this.result, true);
		displayer.displaySimple(this.connectNum, true);
		displayer.displaySimple(this.resourceExchange, true);
		displayer.displaySimple(this.readReceive, true);
		displayer.displaySimple(this.time, false);
	}

	public String className() {
		return "jce.StatMobileExchange";
	}

	public String fullClassName() {
		return "com.tencent.assistant.protocol.jce.StatMobileExchange";
	}
}
