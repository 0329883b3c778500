/*
 * Carries a request holding two maps from string keys to file-info structures, one per structure
 * type, plus flags, a sequence number and optional terminal data on tags 0 to 4. Tag 0 is always
 * written and read as required, while tags 3 and 4 are omitted when null. All templates are built
 * in two static initializers, which run in textual order at class load.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetNeedUpDateAppListRequest extends JceStruct {
	static Map<String, ApkFileInfo> defaultApkFileMap;
	public Map<String, ApkFileInfo> apkFileMap = null;
	public short flags = 0;
	public int sequence = 0;
	static TerminalExtra defaultTerminalExtra;
	public TerminalExtra terminalExtra = null;
	static Map<String, ApkFileInfoV2> defaultApkFileV2Map;
	public Map<String, ApkFileInfoV2> apkFileV2Map = null;

	static {
		// Map template whose single entry supplies the key and value types the reader decodes for
		// tag 0.
		defaultApkFileMap = new HashMap();
		ApkFileInfo apkFileInfo = new ApkFileInfo();
		defaultApkFileMap.put("", apkFileInfo);
	}

	static {
		defaultTerminalExtra = new TerminalExtra();
		defaultApkFileV2Map = new HashMap();
		ApkFileInfoV2 apkFileInfoV2 = new ApkFileInfoV2();
		defaultApkFileV2Map.put("", apkFileInfoV2);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		// apkFileMap is written without a null guard, matching its required read, so every encoded
		// request carries tag 0.
		jceOutputStream.write(this.apkFileMap, 0);
		jceOutputStream.write(this.flags, 1);
		jceOutputStream.write(this.sequence, 2);
		if (this.terminalExtra != null) {
			jceOutputStream.write(this.terminalExtra, 3);
		}

		if (this.apkFileV2Map != null) {
			jceOutputStream.write(this.apkFileV2Map, 4);
		}

	}

	public void readFrom(JceInputStream jceInputStream) {
		// Only tag 0 is required; flags and sequence keep their current values when their tags are
		// absent.
		this.apkFileMap = (Map) jceInputStream.read(defaultApkFileMap, 0, true);
		this.flags = jceInputStream.read(this.flags, 1, false);
		this.sequence = jceInputStream.read(this.sequence, 2, false);
		this.terminalExtra = (TerminalExtra) jceInputStream.read(defaultTerminalExtra, 3,
				false);
		this.apkFileV2Map = (Map) jceInputStream.read(defaultApkFileV2Map, 4, false);
	}
}
