/*
 * Holds a response with a return code, a map from string keys to result structures and a list of
 * strings on tags 0 to 2. Every tag, including the return code, is optional on read, and writeTo
 * skips the map and list when they are null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GetNeedUpDateAppListResponse extends JceStruct {
	public int returnCode = 0;
	static Map<String, TransedAppResultInfo> defaultResultMap = new HashMap();
	public Map<String, TransedAppResultInfo> resultMap = null;
	static ArrayList<String> defaultPackageNames;
	public ArrayList<String> packageNames = null;

	static {
		// The map and list templates each hold one sample element, created once at class load,
		// giving the reader the key, value and element types.
		TransedAppResultInfo resultInfo = new TransedAppResultInfo();
		defaultResultMap.put("", resultInfo);
		defaultPackageNames = new ArrayList();
		defaultPackageNames.add("");
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.returnCode, 0);
		if (this.resultMap != null) {
			jceOutputStream.write(this.resultMap, 1);
		}

		if (this.packageNames != null) {
			jceOutputStream.write(this.packageNames, 2);
		}

	}

	public void readFrom(JceInputStream jceInputStream) {
		// Unlike most response types here, the return code is optional, so a stream missing tag 0
		// decodes with returnCode left at its prior value.
		this.returnCode = jceInputStream.read(this.returnCode, 0, false);
		this.resultMap = (Map) jceInputStream.read(defaultResultMap, 1, false);
		this.packageNames = (ArrayList) jceInputStream.read(defaultPackageNames,
				2, false);
	}
}
