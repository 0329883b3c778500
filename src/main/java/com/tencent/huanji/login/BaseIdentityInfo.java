package com.tencent.huanji.login;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.AppConst;
import com.tencent.huanji.protocol.jce.Ticket;
import com.tencent.huanji.utils.JceUtils;

/**
 * A signed-in identity. Its ticket for requests carries the identity type's ordinal and the JCE
 * bytes of the subclass's ticket struct; it is built on the first getTicket().
 */
public abstract class BaseIdentityInfo {
    protected AppConst.IdentityType identityType;
    private Ticket ticket;

    public BaseIdentityInfo(AppConst.IdentityType identityType) {
        this.identityType = identityType;
    }

    protected abstract JceStruct createTicketStruct();

    public abstract byte[] getKey();

    public Ticket getTicket() {
        if (ticket == null) {
            ticket = new Ticket();
            ticket.type = identityType.ordinal();
            ticket.value = JceUtils.toByteArray(createTicketStruct());
        }
        return ticket;
    }
}
