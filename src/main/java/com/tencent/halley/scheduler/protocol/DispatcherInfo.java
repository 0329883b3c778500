/*
 * Pairs an optional map from integer keys to string lists (tag 0) with an optional long (tag 1).
 * readFrom reads both as optional, and writeTo mirrors the tags, skipping tag 0 when groups is
 * null but always writing expireTime.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.wup.JceInputStream2;
import com.tencent.halley.scheduler.wup.JceOutputStream2;
import com.tencent.halley.scheduler.wup.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DispatcherInfo extends JceStruct {
    public Map<Integer, ArrayList<String>> groups = null;
    public long expireTime = 0;

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream) {
        // The nested prototype, one Integer key mapped to a one-string list, tells the reader both
        // levels of types for tag 0; it is built once and shared.
        if (defaultGroups == null) {
            Map<Integer, ArrayList<String>> map = new HashMap<>();
            Integer key = 0;
            ArrayList<String> list = new ArrayList<>();
            list.add("");
            map.put(key, list);
            defaultGroups = map;
        }
        this.groups = (Map) jceInputStream.read((Object) defaultGroups, 0, false);
        this.expireTime = jceInputStream.read(this.expireTime, 1, false);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream) {
        if (this.groups != null) {
            jceOutputStream.write(this.groups, 0);
        }
        jceOutputStream.write(this.expireTime, 1);
    }

    static volatile Map<Integer, ArrayList<String>> defaultGroups;
}
