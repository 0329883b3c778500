/*
 * Stand-in for the maker's secure-comm packer (com.tencent.assistant.protocol.scu.cscomm), which
 * can't be had. No cipher for it exists in the sources, so this one packs without one: the Request
 * is JCE-encoded into PkgReq.body (with its id and command in the package head) and the Response
 * is JCE-decoded from PkgRsp.body. Written from its callers in PackageBuilder.
 */
package com.tencent.assistant.protocol.scu.cscomm;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.huanji.protocol.jce.PkgReq;
import com.tencent.huanji.protocol.jce.PkgReqHead;
import com.tencent.huanji.protocol.jce.PkgRsp;
import com.tencent.huanji.protocol.jce.Request;
import com.tencent.huanji.protocol.jce.Response;

public class CsCommManager {
    private static final CsCommManager INSTANCE = new CsCommManager();

    public static CsCommManager getInstance() {
        return INSTANCE;
    }

    /** 0 on success, -1 when the request can't be encoded. */
    public int encryptRequest(Request request, PkgReq pkgReq) {
        try {
            JceOutputStream out = new JceOutputStream();
            out.setServerEncoding("utf-8");
            request.writeTo(out);
            pkgReq.body = out.toByteArray();
            if (pkgReq.pkgReqHead == null) {
                pkgReq.pkgReqHead = new PkgReqHead();
            }
            pkgReq.pkgReqHead.sequence = request.head.requestId;
            pkgReq.pkgReqHead.cmdId = request.head.cmdId;
            return 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** 0 on success; the package head's nonzero result, or -1 for a missing or unreadable body. */
    public int decryptResponse(PkgRsp pkgRsp, Response response) {
        if (pkgRsp.pkgRspHead != null && pkgRsp.pkgRspHead.resultCode != 0) {
            return pkgRsp.pkgRspHead.resultCode;
        }
        if (pkgRsp.body == null) {
            return -1;
        }
        try {
            JceInputStream in = new JceInputStream(pkgRsp.body);
            in.setServerEncoding("utf-8");
            response.readFrom(in);
            return 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
