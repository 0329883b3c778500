/*
 * Serializes a plugin-list response in the JCE tagged format: a required result code (tag 0), a
 * required plugin list (tag 1) and an optional timestamp (tag 2).
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPluginListResponse extends JceStruct {
    /**
     * The single element only gives readFrom the element type to decode.
     */
    static ArrayList<MAPlugin> defaultPlugins = new ArrayList<>();
    public int retCode = 0;
    public ArrayList<MAPlugin> plugins = null;
    public long timestamp = 0;

    static {
        MAPlugin plugin = new MAPlugin();
        defaultPlugins.add(plugin);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        // Written unconditionally, since readFrom requires tag 1.
        stream.write(plugins, 1);
        stream.write(timestamp, 2);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        plugins = (ArrayList) stream.read(defaultPlugins, 1, true);
        // An absent tag 2 leaves timestamp at its current value.
        timestamp = stream.read(timestamp, 2, false);
    }
}
