/*
 * Holds five integers and an optional SamplingInfo, which are read from tags 0 to 5 and written
 * under the same tags. Every tag is optional on read, so a missing tag leaves the field at the
 * value it held before the call, which is 0 on a new instance.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.wup.JceInputStream2;
import com.tencent.halley.scheduler.wup.JceOutputStream2;
import com.tencent.halley.scheduler.wup.JceStruct;

public final class DispConfig extends JceStruct {
    public int minInterval = 0;
    public int maxInterval = 0;
    public int retryCount = 0;
    public int flags = 0;
    public int version = 0;
    public SamplingInfo samplingInfo = null;

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream) {
        this.minInterval = jceInputStream.read(this.minInterval, 0, false);
        this.maxInterval = jceInputStream.read(this.maxInterval, 1, false);
        this.retryCount = jceInputStream.read(this.retryCount, 2, false);
        this.flags = jceInputStream.read(this.flags, 3, false);
        this.version = jceInputStream.read(this.version, 4, false);
        // The SamplingInfo prototype is created on the first read and reused for all later ones;
        // SamplingInfo requires both of its own tags, so a tag 5 that is present must carry them.
        if (defaultSampling == null) {
            defaultSampling = new SamplingInfo();
        }
        this.samplingInfo = (SamplingInfo) jceInputStream.read(defaultSampling, 5, false);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.write(this.minInterval, 0);
        jceOutputStream.write(this.maxInterval, 1);
        jceOutputStream.write(this.retryCount, 2);
        jceOutputStream.write(this.flags, 3);
        jceOutputStream.write(this.version, 4);
        if (this.samplingInfo != null) {
            jceOutputStream.write(this.samplingInfo, 5);
        }
    }

    static SamplingInfo defaultSampling;
}
