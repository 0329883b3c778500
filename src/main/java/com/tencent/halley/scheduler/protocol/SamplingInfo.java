/*
 * Holds a map from integer keys to byte values (tag 0) and an int (tag 1), both required on read
 * and both written unconditionally under the same tags. DispConfig carries it as its optional tag
 * 5.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.wup.JceInputStream2;
import com.tencent.halley.scheduler.wup.JceOutputStream2;
import com.tencent.halley.scheduler.wup.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SamplingInfo extends JceStruct {
    public Map<Integer, Byte> rates = null;
    public int sampleRate = 0;

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream) {
        // The one-entry Integer-to-Byte prototype is built on the first read, kept in a static
        // field for all later ones, and only gives the reader the map's key and value types.
        if (defaultRates == null) {
            Map<Integer, Byte> map = new HashMap<>();
            Integer key = 0;
            Byte value = (byte) 0;
            map.put(key, value);
            defaultRates = map;
        }
        this.rates = (Map) jceInputStream.read((Object) defaultRates, 0, true);
        this.sampleRate = jceInputStream.read(this.sampleRate, 1, true);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.write(this.rates, 0);
        jceOutputStream.write(this.sampleRate, 1);
    }

    static volatile Map<Integer, Byte> defaultRates;
}
