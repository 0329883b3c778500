/*
 * Decodes and encodes a response: a request id and a result code (tags 0 and 1), a required map of
 * DispResult values keyed by string (tag 2), and an optional DispatcherInfo, DispConfig, string
 * map and byte-array map in tags 3 to 6. readFrom reads the tags in ascending order with a
 * prototype for each container or struct, and writeTo mirrors it under the same tags, writing tags
 * 0 to 2 unconditionally and tags 3 to 6 only when non-null. The nested DispResult, DispatcherInfo
 * and DispConfig values keep their own tag rules.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.wup.JceInputStream2;
import com.tencent.halley.scheduler.wup.JceOutputStream2;
import com.tencent.halley.scheduler.wup.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DispResponse extends JceStruct {
    public String requestId = "";
    public int resultCode = 0;
    public Map<String, DispResult> results = null;
    public DispatcherInfo dispatcher = null;
    public DispConfig config = null;
    public Map<String, String> extras = null;
    public Map<String, byte[]> payloads = null;

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream) {
        this.requestId = jceInputStream.readString(0, true);
        this.resultCode = jceInputStream.read(this.resultCode, 1, true);
        // Each prototype below is created on the first read that finds it null and is then shared
        // through a static field by all later reads; a map's single entry only tells the reader
        // its key and value types.
        if (defaultResults == null) {
            Map<String, DispResult> map = new HashMap<>();
            DispResult DispResult = new DispResult();
            map.put("", DispResult);
            defaultResults = map;
        }
        this.results = (Map) jceInputStream.read((Object) defaultResults, 2, true);
        if (defaultDispatcher == null) {
            defaultDispatcher = new DispatcherInfo();
        }
        this.dispatcher = (DispatcherInfo) jceInputStream.read(defaultDispatcher, 3, false);
        if (defaultConfig == null) {
            defaultConfig = new DispConfig();
        }
        this.config = (DispConfig) jceInputStream.read(defaultConfig, 4, false);
        if (defaultExtras == null) {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            defaultExtras = map;
        }
        this.extras = (Map) jceInputStream.read((Object) defaultExtras, 5, false);
        // The one-byte array gives the reader the byte-array value type for the map in tag 6.
        if (defaultPayloads == null) {
            Map<String, byte[]> map = new HashMap<>();
            byte[] payload = new byte[1];
            payload[0] = 0;
            map.put("", payload);
            defaultPayloads = map;
        }
        this.payloads = (Map) jceInputStream.read((Object) defaultPayloads, 6, false);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.write(this.requestId, 0);
        jceOutputStream.write(this.resultCode, 1);
        jceOutputStream.write(this.results, 2);
        if (this.dispatcher != null) {
            jceOutputStream.write(this.dispatcher, 3);
        }
        if (this.config != null) {
            jceOutputStream.write(this.config, 4);
        }
        if (this.extras != null) {
            jceOutputStream.write(this.extras, 5);
        }
        if (this.payloads != null) {
            jceOutputStream.write(this.payloads, 6);
        }
    }

    static volatile Map<String, DispResult> defaultResults;
    static DispatcherInfo defaultDispatcher;
    static DispConfig defaultConfig;
    static volatile Map<String, String> defaultExtras;
    static volatile Map<String, byte[]> defaultPayloads;
}
