package com.tencent.huanji.st.business;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.st.STCodec;
import com.tencent.huanji.st.STDataCallback;
import com.tencent.huanji.st.page.STInfoV2;
import com.tencent.huanji.utils.JceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the statistics managers: records are held per type until flush hands them to the logger
 * as a batch (kept in the stat database); real-time records go to the logger one by one, with the
 * 4-byte length header the sender expects.
 */
public abstract class BaseSTManagerV2 {

    protected STDataCallback logger;
    private final Map<Byte, List<byte[]>> pending = new HashMap<Byte, List<byte[]>>();

    public void setILogger(STDataCallback logger) {
        this.logger = logger;
    }

    /** Page and click records; managers that record other things leave these to the base. */
    public void report(STInfoV2 info) {
    }

    public void reportRealTime(STInfoV2 info) {
        report(info);
    }

    protected synchronized void save(byte type, JceStruct record) {
        List<byte[]> list = pending.get(type);
        if (list == null) {
            list = new ArrayList<byte[]>();
            pending.put(type, list);
        }
        list.add(JceUtils.encode(record));
    }

    protected void sendNow(byte type, JceStruct record) {
        if (logger != null) {
            logger.onData(type, STCodec.encodeWithHeader(record));
        }
    }

    public void flush() {
        Map<Byte, List<byte[]>> batches;
        synchronized (this) {
            batches = new HashMap<Byte, List<byte[]>>(pending);
            pending.clear();
        }
        if (logger != null) {
            for (Map.Entry<Byte, List<byte[]>> batch : batches.entrySet()) {
                logger.onDataBatch(batch.getKey(), batch.getValue());
            }
        }
    }
}
