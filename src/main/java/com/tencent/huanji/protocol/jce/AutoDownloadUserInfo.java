package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Jce struct listing packages for one user: userId on tag 0, package names on tag 1 and a flag on
 * tag 2. Only userId is required when reading, and the list is skipped on write when null.
 */
public final class AutoDownloadUserInfo extends JceStruct
{
	static ArrayList<String> DEFAULT_LIST;
	public int userId = 0;
	public ArrayList<String> packageNames = null;
	public int flag = 0;

	static
	{
		DEFAULT_LIST = new ArrayList<>();
		// The single empty string tells stream.read that tag 1 holds a list of strings.
		DEFAULT_LIST.add("");
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.userId, 0);
		if (this.packageNames != null)
			stream.write(this.packageNames, 1);
		stream.write(this.flag, 2);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.userId = stream.read(this.userId, 0, true);
		this.packageNames = ((ArrayList)stream.read(DEFAULT_LIST, 1, false));
		this.flag = stream.read(this.flag, 2, false);
	}
}
