/*
 * A folder entry whose constructors both force itemType to 4, even over a copied type; contents
 * holds the workspace items inside it.
 */
package com.tencent.qlauncher.order.model.base;

import java.util.ArrayList;

public class OrderFolderInfo extends OrderItemInfo {
    
    /**
     * 包含的工作区item
     */
    public ArrayList<OrderWorkspaceItemInfo> contents = new ArrayList<OrderWorkspaceItemInfo>();
    
    public OrderFolderInfo() {
        itemType = 4;
    }
    
    public OrderFolderInfo(OrderItemInfo itemInfo) {
        super(itemInfo);
        itemType = 4;
    }
    
}
