/*
 * Callback receiving held RequestItems; ProtocolSecurityManager finishes each with error -875.
 */
package com.tencent.huanji.protocol.security;

import java.util.List;

public interface HoldRequestsListener {
   void onHeldRequests(List<RequestItem> requestItemList);
}
