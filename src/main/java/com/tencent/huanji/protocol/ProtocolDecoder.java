package com.tencent.huanji.protocol;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.protocol.jce.PkgRsp;
import com.tencent.huanji.protocol.jce.Response;

/**
 * Strategy for turning raw response bytes into Jce structures; the envelope is decoded first and
 * its body second, into a struct the caller supplies.
 */
public interface ProtocolDecoder {
    /**
     * Decodes the response envelope from raw data. The actual body can
     * then be decoded via {@link #decodeResponseBody(JceStruct, byte[])}
     * 
     * @see #decodeResponseBody(JceStruct, byte[])
     * @param body raw response data
     * @return the decoded response
     */
    Response decodeResponse(byte[] body);
    
    /**
     * Decodes the response body into the provided {@link JceStruct}.
     * 
     * @see #decodeResponse(byte[])
     * @param resp Response struct
     * @param data Body data
     * @return the decoded struct
     */
    JceStruct decodeResponseBody(JceStruct resp, byte[] data);
    
    /**
     * Decodes the response package from raw data.
     * @see #decodeResponse(byte[])
     * @param body raw response data
     * @return the decoded package
     */
    PkgRsp decodeResponseV2(byte[] body);
}
