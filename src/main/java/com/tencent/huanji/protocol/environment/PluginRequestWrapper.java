/*
 * Pairs an integer command number with a nested JCE struct as one JceStruct subtype.
 */
package com.tencent.huanji.protocol.environment;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public class PluginRequestWrapper extends JceStruct {
    public int cmd;
    public JceStruct data;

    @Override
    public void writeTo(JceOutputStream out) {
    }

    @Override
    public void readFrom(JceInputStream in) {
    }
}
