/*
 * Couples a request task with the listener for its response.
 */
package com.tencent.huanji.protocol;

public class ProtocolPair {
    public RequestTask request;
    public ResponseListener response;
}
