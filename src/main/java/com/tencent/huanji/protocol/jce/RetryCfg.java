/*
 * Holds retry settings as a JCE struct on tags 0 to 4: a mode byte, a flags byte, a retry count,
 * an interval and a backoff. All five are always written and all are optional on read, so an
 * absent tag keeps the field's current value, which is 0 on a fresh instance.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RetryCfg extends JceStruct {

    public byte mode;
    public byte flags;
    public int maxRetries;
    public int intervalMs;
    public int backoffMs;

    public RetryCfg() {
        this.mode = 0;
        this.flags = 0;
        this.maxRetries = 0;
        this.intervalMs = 0;
        this.backoffMs = 0;
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(mode, 0);
        _os.write(flags, 1);
        _os.write(maxRetries, 2);
        _os.write(intervalMs, 3);
        _os.write(backoffMs, 4);
    }

    public final void readFrom(JceInputStream _is) {
        mode = _is.read(mode, 0, false);
        flags = _is.read(flags, 1, false);
        maxRetries = _is.read(maxRetries, 2, false);
        intervalMs = _is.read(intervalMs, 3, false);
        backoffMs = _is.read(backoffMs, 4, false);
    }
}
