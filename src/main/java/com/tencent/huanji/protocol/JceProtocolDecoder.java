/*
 * Implements ProtocolDecoder by handing each step to PackageBuilder: decodeResponse parses the
 * envelope, decodeResponseBody fills a caller-supplied struct from the body bytes, and
 * decodeResponseV2 parses a package. It has no instance fields, so the shared INSTANCE serves
 * every caller.
 */
package com.tencent.huanji.protocol;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.jce.PkgRsp;
import com.tencent.huanji.protocol.jce.Response;

/**
 * Decodes JceStructs
 * 
 */
public class JceProtocolDecoder implements ProtocolDecoder {
    public static final JceProtocolDecoder INSTANCE = new JceProtocolDecoder();

    /**
     * Returns an instance of the decoder
     * 
     * @return decoder
     */
    public static synchronized JceProtocolDecoder getInstance() {
        return INSTANCE;
    }

    @Override
    public Response decodeResponse(byte[] body) {
        return PackageBuilder.parseResponse(body);
    }

    @Override
    public JceStruct decodeResponseBody(JceStruct response, byte[] data) {
        return PackageBuilder.decodeResponse(response, data, null);
    }

    @Override
    public PkgRsp decodeResponseV2(byte[] body) {
        return PackageBuilder.parsePkgRsp(body);
    }

}
