package com.tencent.huanji.localres;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.huanji.localres.model.LocalImage;

import java.util.ArrayList;

/**
 * Loads images from the media store, trying external storage first.
 */
public class LocalImageLoader
        extends LocalMediaLoader<LocalImage> {
    public LocalImageLoader(Context paramContext) {
        super(paramContext);
        // Tags this loader as the image loader.
        mediaType = 1;
    }

    @Override
    protected void loadData() {
        mediaList.clear();
        ArrayList<LocalImage> localObject = loadImage(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mediaList.addAll(localObject);
        // The internal store is read only when the external one gave nothing at all.
        if (mediaList.size() <= 0) {
            ArrayList<LocalImage> internalList = loadImage(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            mediaList.addAll(internalList);
        }
    }

    /**
     * Walks the media rows newest first and hands results to listeners in batches. The returned
     * list is only the last batch, not every image found.
     */
    public synchronized ArrayList<LocalImage> loadImage(Uri paramUri) {
        ArrayList<LocalImage> localArrayList = new ArrayList<>();
        Cursor localCursor = null;
        boolean isFirstBatch = true;
        try {
            localCursor = context.getContentResolver().query(paramUri, null, null, null, "date_added desc");
            // A missing or empty cursor still sends a single first-and-final notice with an empty
            // list.
            if (localCursor == null || !localCursor.moveToFirst()) {
                notifyLoaderFinish(this, localArrayList, true);
                return localArrayList;
            }
            int dataColumn = localCursor.getColumnIndexOrThrow("_data");
            int idColumn = localCursor.getColumnIndexOrThrow("_id");
            int batchCount = 0;
            do {
                String str = localCursor.getString(dataColumn);
                if (shouldSkip(str)) {
                    // In a do-while, continue jumps to the moveToNext test, so skipped rows still
                    // advance the cursor.
                    continue;
                }
                int id = localCursor.getInt(idColumn);
                String str1 = queryThumbnailPath(id, new String[]{"_id", "_data"}, "image_id");
                // With no thumbnail row found, the full image path is used as the thumbnail.
                if (str1 == null) {
                    str1 = str;
                }
                LocalImage localLocalImage = new LocalImage();
                localLocalImage.id = id;
                localLocalImage.path = str;
                localLocalImage.thumbnailPath = str1;
                localArrayList.add(localLocalImage);
                // Hand results over in batches so listeners can update while scanning continues
                if (batchCount > 30) {
                    notifyLoaderFinish(this, localArrayList, isFirstBatch);
                    localArrayList = new ArrayList<>();
                    isFirstBatch = false;
                    batchCount = 0;
                }
                batchCount++;
            } while (localCursor.moveToNext());
        } catch (Throwable localThrowable) {
            // Stop scanning; whatever was collected so far is still delivered below
        } finally {
            if (localCursor != null) {
                localCursor.close();
            }
        }
        // This delivers the remaining items, even after an exception. If no batch went out
        // earlier, it is still flagged as the first.
        notifyLoaderFinish(this, localArrayList, isFirstBatch);
        return localArrayList;
    }

    /**
     * Returns the _data of the first thumbnail row whose column equals the id, or null if there is
     * none or the query fails. The cursor is always closed.
     */
    protected String queryThumbnailPath(int paramInt, String[] paramArrayOfString, String paramString) {
        Cursor localCursor = null;
        String path;
        try {
            localCursor = context.getContentResolver().query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, paramArrayOfString, paramString + "=" + paramInt, null, null);
            if ((localCursor != null) && (localCursor.moveToFirst())) {
                path = localCursor.getString(localCursor.getColumnIndex("_data"));
            } else {
                path = null;
            }
            if (localCursor == null) {
                return path;
            }
        } catch (Throwable localThrowable) {
            if (localCursor != null) {
                localCursor.close();
                return null;
            }
            return null;
        }
        localCursor.close();
        return path;
    }

    protected boolean shouldSkip(String paramString) {
        return false;
    }
}
