/*
 * Lets the codec unwrap plugin requests: only PluginRequestWrapper instances count as encryptable,
 * and their cmd and data fields give the command id and the struct actually sent. Each
 * getSwitchChecker call returns a new SupportedVersions.
 */
package com.tencent.huanji.protocol.environment.impl;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.environment.FeatureGate;
import com.tencent.huanji.protocol.environment.PluginRequestWrapper;
import com.tencent.huanji.protocol.environment.ProtocolCodec;

/**
 * 插件环境
 * 
 */
public class PluginEnvironment extends ProtocolCodec {

	public PluginEnvironment() {
	}

	@Override
	public boolean isEncryptable(JceStruct obj) {
		if (obj == null)
			return false;
		return obj instanceof PluginRequestWrapper ? true : false;
	}

	@Override
	public int getCmdId(JceStruct jcestruct) {
		// A null argument gives -1; a non-null argument of any other type fails the cast.
		return jcestruct != null ? ((PluginRequestWrapper) jcestruct).cmd : -1;
	}

	@Override
	public JceStruct transformStruct(JceStruct jcestruct) {
		return jcestruct != null ? ((PluginRequestWrapper) jcestruct).data
				: null;
	}
	
	@Override
	public FeatureGate getSwitchChecker() {
		return new SupportedVersions();
	}
}
