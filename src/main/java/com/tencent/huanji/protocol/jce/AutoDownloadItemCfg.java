/*
 * Four int settings that travel as JCE tags 0 to 3. writeTo always writes all four, but readFrom
 * requires only tags 0 and 1.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AutoDownloadItemCfg extends JceStruct {

    public int downloadMode = 0;

    public int policyType = 0;

    public int intervalSeconds = 0;

    public int retryCount = 0;

    public AutoDownloadItemCfg() {
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(downloadMode, 0);
        jceoutputstream.write(policyType, 1);
        jceoutputstream.write(intervalSeconds, 2);
        jceoutputstream.write(retryCount, 3);
    }

    public void readFrom(JceInputStream jceinputstream) {
        downloadMode = jceinputstream.read(downloadMode, 0, true);
        policyType = jceinputstream.read(policyType, 1, true);
        // Tags 2 and 3 are optional. When one is absent, read returns the value passed in, so the
        // field keeps its current value, which is 0 on a new object.
        intervalSeconds = jceinputstream.read(intervalSeconds, 2, false);
        retryCount = jceinputstream.read(retryCount, 3, false);
    }
}
