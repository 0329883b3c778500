/*
 * Describes one installed app as a JCE struct with thirteen fields under tags 0 to 12: package,
 * version, signature, install and use times, counts, size, rank and a map of extra values. writeTo
 * skips null strings and a null map; readFrom reads the same tags in ascending order using a
 * static map prototype for tag 12.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StatOtherApp extends JceStruct {
	public String packageName = "";
	public String versionName = "";
	public long installTime = 0;
	/**
	 * Defaults to 1 rather than 0, and readFrom keeps this value when tag 3 is absent.
	 */
	public int appState = 1;
	public long appSize = 0;
	public String signature = "";
	public long firstUseTime = 0;
	public long lastUseTime = 0;
	public int launchCount = 0;
	public int useCount = 0;
	public long totalDuration = 0;
	public int rank = 0;
	public Map<Long, Integer> extraInfo = null;

	public StatOtherApp() {}

	/**
	 * Numeric fields are always written; the three strings and the map are written only when
	 * non-null, so those tags may be missing from the output.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		if (packageName != null) {
			jceOutputStream.write(packageName, 0);
		}
		if (versionName != null) {
			jceOutputStream.write(versionName, 1);
		}
		jceOutputStream.write(installTime, 2);
		jceOutputStream.write(appState, 3);
		jceOutputStream.write(appSize, 4);
		if (signature != null) {
			jceOutputStream.write(signature, 5);
		}
		jceOutputStream.write(firstUseTime, 6);
		jceOutputStream.write(lastUseTime, 7);
		jceOutputStream.write(launchCount, 8);
		jceOutputStream.write(useCount, 9);
		jceOutputStream.write(totalDuration, 10);
		jceOutputStream.write(rank, 11);
		if (extraInfo != null) {
			jceOutputStream.write(extraInfo, 12);
		}
	}

	/**
	 * Its single entry, added by the static block below, tells the stream which key and value
	 * types to decode for tag 12.
	 */
	static Map<Long, Integer> defaultExtraInfo = new HashMap<Long, Integer>();

	public void readFrom(JceInputStream jceInputStream) {
		packageName = jceInputStream.readString(0, false);
		versionName = jceInputStream.readString(1, false);
		installTime = jceInputStream.read(installTime, 2, false);
		appState = jceInputStream.read(appState, 3, false);
		appSize = jceInputStream.read(appSize, 4, false);
		signature = jceInputStream.readString(5, false);
		firstUseTime = jceInputStream.read(firstUseTime, 6, false);
		lastUseTime = jceInputStream.read(lastUseTime, 7, false);
		launchCount = jceInputStream.read(launchCount, 8, false);
		useCount = jceInputStream.read(useCount, 9, false);
		totalDuration = jceInputStream.read(totalDuration, 10, false);
		rank = jceInputStream.read(rank, 11, false);
		// The returned map replaces extraInfo and is cast to Map<Long, Integer>.
		extraInfo = (Map<Long, Integer>) jceInputStream.read(defaultExtraInfo, 12, false);
	}

	static {
		// Static initializers run in textual order, so the map above already exists when this
		// entry is put into it.
		Long long1 = Long.valueOf(0);
		Integer integer = Integer.valueOf(0);
		defaultExtraInfo.put(long1, integer);
	}
}
