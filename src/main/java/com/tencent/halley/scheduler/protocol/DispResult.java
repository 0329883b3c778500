/*
 * One result entry: an error code and a list of strings are required in tags 0 and 1, and a
 * message and a string map are optional in tags 2 and 3. writeTo uses the same tags, always
 * writing the first two and skipping message or extras when null.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.wup.JceInputStream2;
import com.tencent.halley.scheduler.wup.JceOutputStream2;
import com.tencent.halley.scheduler.wup.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DispResult extends JceStruct {
    public int errorCode = 0;
    public ArrayList<String> ips = null;
    public String message = "";
    public Map<String, String> extras = null;

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        // Both prototypes are built on the first read and kept in static fields for every later
        // read; their single entries give only the element, key and value types.
        if (defaultList == null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("");
            defaultList = list;
        }
        this.ips = (ArrayList) jceInputStream.read((Object) defaultList, 1, true);
        this.message = jceInputStream.readString(2, false);
        if (defaultMap == null) {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            defaultMap = map;
        }
        this.extras = (Map) jceInputStream.read((Object) defaultMap, 3, false);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        jceOutputStream.write(this.ips, 1);
        if (this.message != null) {
            jceOutputStream.write(this.message, 2);
        }
        if (this.extras != null) {
            jceOutputStream.write(this.extras, 3);
        }
    }

    static volatile ArrayList<String> defaultList;
    static volatile Map<String, String> defaultMap;
}
