package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ClientStatus extends JceStruct {

    public int networkType = 0;

    public int batteryLevel = 0;

    /**
     * The only long field, written and read at tag 2 with the long overloads.
     */
    public long statusTimestamp = 0L;

    public ClientStatus() {
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(networkType, 0);
        jceoutputstream.write(batteryLevel, 1);
        jceoutputstream.write(statusTimestamp, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        networkType = jceinputstream.read(networkType, 0, true);
        batteryLevel = jceinputstream.read(batteryLevel, 1, true);
        statusTimestamp = jceinputstream.read(statusTimestamp, 2, true);
    }
}
