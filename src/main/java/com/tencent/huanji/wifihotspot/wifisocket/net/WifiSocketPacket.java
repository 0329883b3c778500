/*
 * Holds one outgoing JCE struct, a type byte and, for file options, a path and a name, and encodes
 * it for the wire. The constructor chosen sets body and type. toBytes wraps the body in a
 * ClientWifiSocketData whose cmdId comes from the body's simple class name, encodes it, and
 * prefixes a 4-byte length.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.PackageBuilder;
import com.tencent.huanji.utils.SystemUtils;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiCmd;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.FileOption;
import com.tencent.huanji.wifihotspot.wifisocket.jce.Heartbeat;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SessionIdentity;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchPhoneInfo;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import org.apache.http.util.ByteArrayBuffer;

public class WifiSocketPacket {
	public byte type;
	protected int cmd;
	private JceStruct body;
	public String name;
	protected String path;
	protected boolean needAck;

	/**
	 * A non-null real name marks a transfer that carries an attachment: type 1 and needAck, which
	 * toBytes sends as haveAnnex. Otherwise the type is 0. The path is taken from the fileId.
	 */
	public WifiSocketPacket(FileOption fileOption, String real) {
		this.body = null;
		this.name = null;
		this.needAck = false;
		if (real != null) {
			this.type = 1;
			needAck = true;
		} else {
			this.type = 0;
		}
		this.path = fileOption.fileId;
		this.body = fileOption;
		this.name = real;
	}

	public WifiSocketPacket(Heartbeat heartbeat) {
		this.body = null;
		this.name = null;
		this.needAck = false;
		this.body = heartbeat;
		this.type = 0;
	}

	public WifiSocketPacket(SessionIdentity sessionIdentity) {
		this.body = null;
		this.name = null;
		this.needAck = false;
		this.body = sessionIdentity;
		this.type = 2;
	}

	/**
	 * When z is true the type is 0; when false it is 1, the same as the one-argument constructor.
	 */
	public WifiSocketPacket(SwitchPhoneInfo switchPhoneInfo, boolean z) {
		this.body = null;
		this.name = null;
		this.needAck = false;
		this.body = switchPhoneInfo;
		if (z) {
			this.type = 0;
		} else {
			this.type = 1;
		}
	}

	public WifiSocketPacket(SwitchPhoneInfo switchPhoneInfo) {
		this.body = null;
		this.name = null;
		this.needAck = false;
		this.body = switchPhoneInfo;
		this.type = 1;
	}

	public WifiSocketPacket(UserInfo userInfo) {
		this.body = null;
		this.name = null;
		this.needAck = false;
		this.body = userInfo;
		this.type = 0;
	}

	// 编码为带4字节长度头的数据
	public byte[] toBytes() {
		ByteArrayBuffer buffer = null;
		if (this.body != null) {
			ClientWifiSocketData data = new ClientWifiSocketData();
			data.cmdId = ClientWifiCmd.convert(this.body.getClass().getSimpleName()).value();
			data.requestId = SystemUtils.nextSequence();
			data.cmdData = PackageBuilder.encodeStruct(this.body);
			data.haveAnnex = this.needAck;
			// cmd is set only here, so getCmd returns 0 until toBytes has run with a non-null
			// body.
			this.cmd = data.cmdId;
			byte[] buf = PackageBuilder.encodeStruct(data);
			// A null encoding, like a null body, makes toBytes return null.
			if (buf != null) {
				// The length in the header counts the header itself; for example, a 96-byte
				// encoded struct gives a size of 100.
				int size = 4 + buf.length;
				buffer = new ByteArrayBuffer(size);
				byte[] headBuff = SystemUtils.intToBytes(size);
				buffer.append(headBuff, 0, headBuff.length);
				buffer.append(buf, 0, buf.length);
				return buffer.buffer();
			}
		}
		return null;
	}

	public int getCmd() {
		return this.cmd;
	}

	public JceStruct getBody() {
		return this.body;
	}

	public String getPath() {
		return this.path;
	}

	public FileOption getFileOption() {
		if (this.body instanceof FileOption) {
			return (FileOption) this.body;
		}
		return null;
	}
}
