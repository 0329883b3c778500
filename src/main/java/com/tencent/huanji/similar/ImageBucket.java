package com.tencent.huanji.similar;

import java.util.ArrayList;

/**
 * One image folder (MediaStore bucket) and the images the user picked in it.
 */
public class ImageBucket {
    public String bucketId;
    public String bucketName;
    public ArrayList<ImageItem> items = new ArrayList<ImageItem>();
    public ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    public boolean selected;

    public void select() {
        selected = true;
        selectedImages = new ArrayList<ImageItem>(items);
        for (ImageItem item : items) {
            item.selected = true;
        }
    }

    public void deselect() {
        selected = false;
        selectedImages.clear();
        for (ImageItem item : items) {
            item.selected = false;
        }
    }
}
