/*
 * Encodes a long count, a double average and an Integer-to-Long map at tags 0 to 2, all three
 * required when reading, so decoding a stream that is missing any of them fails.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RatingInfo extends JceStruct {
	public long ratingCount;
	public double averageScore;
	public Map<Integer, Long> scoreDistribution;
	static Map<Integer, Long> cache_scoreDistribution;

	public RatingInfo() {
		this.ratingCount = 0L;

		this.averageScore = 0.0D;

		this.scoreDistribution = null;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.ratingCount, 0);

		_os.write(this.averageScore, 1);

		_os.write(this.scoreDistribution, 2);
	}

	public void readFrom(JceInputStream _is) {
		this.ratingCount = _is.read(this.ratingCount, 0, true);

		this.averageScore = _is.read(this.averageScore, 1, true);
		this.scoreDistribution = ((Map) (Map) _is.read(
				cache_scoreDistribution, 2, true));
	}

	static {
		// The one-entry prototype gives the stream the Integer and Long types it needs to decode
		// tag 2.
		cache_scoreDistribution = new HashMap();
		Integer key = Integer.valueOf(0);

		Long value = Long.valueOf(0L);

		cache_scoreDistribution.put(key, value);
	}
}
