package com.tencent.huanji.manager;

import com.tencent.huanji.module.callback.CSPCallbackAdapter;
import com.tencent.huanji.protocol.jce.GetCSPFromCloudResponse;

/**
 * Handles CSP responses, accumulating pages per type and handing the full list to the restore
 * controller.
 */
class CspResponseCallback extends CSPCallbackAdapter {
    final CloudRestoreManager owner;

    CspResponseCallback(CloudRestoreManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    public void onGetCSPResponse(int requestId, int errorCode, GetCSPFromCloudResponse response) {
        // Unboxing throws if the request id is not in the map.
        int type = this.owner.requestIdToType.remove(Integer.valueOf(requestId)).intValue();
        // On any failure the id has already been removed; the type ends as failed below.
        if ((errorCode == 0) && (response != null) && (response.returnCode == 0)) {
            if (this.owner.cspItemsByType.containsKey(Integer.valueOf(type))) {
                this.owner.cspItemsByType.get(Integer.valueOf(type)).addAll(response.cspMsgList);
            } else {
                this.owner.cspItemsByType.put(Integer.valueOf(type), response.cspMsgList);
            }

            // more items remain on the server: request the next page
            if (response.hasNext == 1) {
                // The next page asks for the same category with the reply's context; 200 items
                // a page.
                this.owner.requestIdToType.put(Integer.valueOf(this.owner.eventBus.requestCspPage(this.owner.toRestoreCategory(type), 200, response.pageContext)), Integer.valueOf(type));
                return;
            }

            // Removing the accumulated list means a later run for this type starts empty.
            this.owner.restoreManager.queueStructs(type, this.owner.cspItemsByType.remove(Integer.valueOf(type)));
            // Starts the restore thread (or, before the service is bound, once it is); items of
            // later types join its queue.
            this.owner.restoreManager.startRestore();
            return;
        }
        this.owner.restoreListener.onRestoreEnd(type, false, 0, 0);
    }
}
