/*
 * Collects one exchange record of connect type, result code and per-type resource counts, and
 * commit passes it to flush and then drops it. Every method checks the record first, so while none
 * is held each call does nothing.
 */
package com.tencent.huanji.wifihotspot;

import com.tencent.huanji.protocol.jce.StatMobileExchange;

/**
 * 记录 Wi-Fi 传输过程中的连接类型、结果与各类资源数量等统计信息。
 */
public class StatRecorder {

    private StatMobileExchange exchange = null;

    public void setConnectType(byte type) {
        if (exchange != null) {
            exchange.connectType = type;
        }
    }

    public void setResult(byte result) {
        if (exchange != null) {
            exchange.result = result;
        }
    }

    public void countResource(byte type) {
        if (exchange != null) {
            Short count = exchange.getResourceExchange().get(type);
            // The first occurrence of a type stores 1; the short cast wraps to -32768 after 32767.
            if (count == null) {
                exchange.getResourceExchange().put(type, (short) 1);
            } else {
                exchange.getResourceExchange().put(type, (short) (count + 1));
            }
        }
    }

    public void commit() {
        if (exchange != null) {
            flush(exchange);
            exchange = null;
        }
    }

    private void flush(StatMobileExchange data) {
    }
}
