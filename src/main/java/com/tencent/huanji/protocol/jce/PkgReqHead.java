/*
 * The header's fields are encoded by writeTo and decoded by readFrom at the same tags, 0 to 5, in
 * declaration order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request header. sequence at tag 0 is required on read; ticket, flags, reserve, guid
 * and cmdId are optional.
 */
public final class PkgReqHead extends JceStruct {
	public int sequence;
	public Ticket ticket;
	public byte flags;
	public String reserve;
	/**
	 * guid and cmdId are initialized here rather than in the constructor; field initializers run
	 * before the constructor body, so both still start with these defaults.
	 */
	public String guid = "";
	public int cmdId = 0;
	static Ticket cache_ticket;

	public PkgReqHead() {
		this.sequence = 0;

		this.ticket = null;

		this.flags = 0;

		this.reserve = "";
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.sequence, 0);
		if (null != this.ticket) {
			_os.write(this.ticket, 1);
		}

		_os.write(this.flags, 2);
		if (null != this.reserve)
			_os.write(this.reserve, 3);
		if (null != this.guid)
			_os.write(this.guid, 4);
		_os.write(this.cmdId, 5);
	}

	public void readFrom(JceInputStream _is) {
		this.sequence = _is.read(this.sequence, 0, true);
		// cache_ticket, built once in the static block, only tells the stream to decode tag 1 as a
		// Ticket; a missing tag 1 is allowed.
		this.ticket = ((Ticket) _is.read(cache_ticket, 1, false));

		this.flags = _is.read(this.flags, 2, false);

		this.reserve = _is.readString(3, false);
		this.guid = _is.readString(4, false);
		this.cmdId = _is.read(this.cmdId, 5, false);
	}

	static {
		cache_ticket = new Ticket();
	}
}
