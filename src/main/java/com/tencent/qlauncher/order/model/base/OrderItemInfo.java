package com.tencent.qlauncher.order.model.base;

import android.content.ContentValues;

/**
 * Base record of one launcher item with its database id, title, type and grid position.
 */
public class OrderItemInfo {
    /**
     * No id is present as yet.
     */
    public static final long NO_ID = -1;

    /**
     * Id in the database, or -1 if unknown.
     */
    public long id = NO_ID;

    /**
     * Title in the database.
     */
    public CharSequence title;

    
    /**
     * Type of the item, e.g. 0 for an application, 4 for a folder.
     */
    public int itemType;

    /**
     * Indicates the screen in which the shortcut appears.
     */
    public int screen = -1;

    /**
     * Indicates the X position of the associated cell.
     */
    public int cellX = -1;

    /**
     * Indicates the Y position of the associated cell.
     */
    public int cellY = -1;

    /**
     * Id of the container holding this item.
     */
    public long container =  NO_ID;

    public OrderItemInfo() {
    }

    /**
     * Copies every base field of info; a copied title is shared with the source, not duplicated.
     */
    public OrderItemInfo(OrderItemInfo info) {
        id = info.id;
        title = info.title;
        cellX = info.cellX;
        cellY = info.cellY;
        screen = info.screen;
        itemType = info.itemType;
        container = info.container;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("{");
        sb.append("id: " + id);
        sb.append(",");
        sb.append("title: " + title);
        sb.append(",");
        sb.append("itemType: " + itemType);
        sb.append(",");
        sb.append("container: " + container);
        sb.append(",");
        sb.append("screen: " + screen);
        sb.append(",");
        sb.append("cellX: " + cellX);
        sb.append(",");
        sb.append("cellY: " + cellY);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Writes the base columns into values; id is never written, and a null title is stored as a
     * null column.
     */
    public void onAddToDatabase(ContentValues values) {
        String titleStr = title != null ? title.toString() : null;
        values.put("title", titleStr);
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screen);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
    }

    /**
     * Sets the container, screen and cell together so they are never left half updated.
     */
    public void setCoordinates(long container, int screen, int cellX, int cellY) {
        this.cellX = cellX;
        this.cellY = cellY;
        this.screen = screen;
        this.container = container;
    }
    
    /**
     * Resets the position to container 0, screen 0, cell 0 and 0, not to the -1 and NO_ID defaults
     * the fields start with.
     */
    public void clearCoordinates() {
        this.setCoordinates(0, 0, 0, 0);
    }
    
}
