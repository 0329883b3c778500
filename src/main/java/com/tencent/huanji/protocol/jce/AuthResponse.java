/*
 * Holds an authentication result as a JCE struct: a result code and a Ticket under required tags 0
 * and 1, then an int and a long under optional tags 2 and 3. The static Ticket serves as the type
 * template for decoding tag 1.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AuthResponse extends JceStruct {
    static Ticket defaultTicket;

    // 认证响应码
    public int resultCode = 0;
    // 票据信息
    public Ticket ticket = null;
    // 过期类型
    public int expireType = 0;
    // 服务器时间戳
    public long serverTime = 0;

    static {
        defaultTicket = new Ticket();
    }

    public AuthResponse() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.resultCode, 0);
        _os.write(this.ticket, 1);
        _os.write(this.expireType, 2);
        _os.write(this.serverTime, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.resultCode = _is.read(this.resultCode, 0, true);
        this.ticket = (Ticket) _is.read(defaultTicket, 1, true);
        this.expireType = _is.read(this.expireType, 2, false);
        this.serverTime = _is.read(this.serverTime, 3, false);
    }
}
