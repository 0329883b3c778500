/*
 * Wraps a result code, an optional CardItem, a message string and raw bytes as a JCE struct under
 * tags 0 to 3. Every tag is optional on read, and every reference field is skipped on write when
 * null, so an empty stream decodes without error.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppWrapper extends JceStruct {
    static CardItem defaultCardItem;
    static byte[] defaultBytes;

    // 状态码
    public int resultCode = 0;
    // 卡片内容
    public CardItem card = null;
    // 相关消息
    public String message = "";
    // 数据载荷
    public byte[] payload = null;

    static {
        // 反序列化时使用的类型模板
        defaultCardItem = new CardItem();
        // A one-byte array marks tag 3 as a byte array for the reader.
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.resultCode, 0);
        if (this.card != null) {
            _os.write(this.card, 1);
        }
        if (this.message != null) {
            _os.write(this.message, 2);
        }
        if (this.payload != null) {
            _os.write(this.payload, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.resultCode = _is.read(this.resultCode, 0, false);
        this.card = (CardItem) _is.read(defaultCardItem, 1, false);
        this.message = _is.readString(2, false);
        this.payload = (byte[]) _is.read(defaultBytes, 3, false);
    }
}
