/*
 * Scans the platform media store for images, newest date_added first, and turns each row into a
 * LocalImage with its id, file path and thumbnail path. loadData clears mediaList, scans the
 * external store, and queries the internal store only when that returned nothing. Images are
 * handed out in batches through notifyLoaderFinish while the cursor is still open. Each row costs
 * a separate thumbnail query.
 */
package com.tencent.huanji.localres;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.huanji.localres.model.LocalImage;

import java.util.ArrayList;

public class LocalImageLoader
        extends LocalMediaLoader<LocalImage> {
    public LocalImageLoader(Context context) {
        super(context);
        mediaType = 1;
    }

    @Override
    protected void loadData() {
        mediaList.clear();
        ArrayList<LocalImage> externalList = loadImage(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mediaList.addAll(externalList);
        if (mediaList.size() <= 0) {
            ArrayList<LocalImage> internalList = loadImage(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            mediaList.addAll(internalList);
        }
    }

    public synchronized ArrayList<LocalImage> loadImage(Uri uri) {
        ArrayList<LocalImage> batch = new ArrayList<>();
        Cursor cursor = null;
        boolean isFirstBatch = true;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, "date_added desc");
            // A null or empty cursor delivers one empty batch flagged true and returns early. The
            // finally block still closes a non-null cursor, and the final notify below is skipped.
            if (cursor == null || !cursor.moveToFirst()) {
                notifyLoaderFinish(this, batch, true);
                return batch;
            }
            int dataColumn = cursor.getColumnIndexOrThrow("_data");
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int batchCount = 0;
            do {
                String path = cursor.getString(dataColumn);
                // A skipped row does not advance batchCount; continue in a do-while still goes on
                // to moveToNext.
                if (shouldSkip(path)) {
                    continue;
                }
                int id = cursor.getInt(idColumn);
                String thumbnailPath = queryThumbnailPath(id, new String[]{"_id", "_data"}, "image_id");
                // With no thumbnail row, the image's own path stands in as its thumbnail.
                if (thumbnailPath == null) {
                    thumbnailPath = path;
                }
                LocalImage image = new LocalImage();
                image.id = id;
                image.path = path;
                image.thumbnailPath = thumbnailPath;
                batch.add(image);
                // Hand results over in batches so listeners can update while scanning continues
                if (batchCount > 30) {
                    // batchCount is checked before it is incremented, so the first batch holds 32
                    // images and each later one 31; only the first carries true as its flag.
                    notifyLoaderFinish(this, batch, isFirstBatch);
                    batch = new ArrayList<>();
                    isFirstBatch = false;
                    batchCount = 0;
                }
                batchCount++;
            } while (cursor.moveToNext());
        } catch (Throwable localThrowable) {
            // Stop scanning; whatever was collected so far is still delivered below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Delivers the remaining images, also after an exception; the flag is true only if no
        // batch was flushed earlier.
        notifyLoaderFinish(this, batch, isFirstBatch);
        return batch;
    }

    /**
     * Returns _data of the first thumbnail row whose given column equals id, or null when no row
     * matches or the query throws; any cursor that was opened is closed.
     */
    protected String queryThumbnailPath(int id, String[] projection, String column) {
        Cursor cursor = null;
        String path;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, column + "=" + id, null, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                path = cursor.getString(cursor.getColumnIndex("_data"));
            } else {
                path = null;
            }
            if (cursor == null) {
                return path;
            }
        } catch (Throwable localThrowable) {
            if (cursor != null) {
                cursor.close();
                return null;
            }
            return null;
        }
        cursor.close();
        return path;
    }

    /**
     * Returns false, so no row is skipped here; a subclass can override it to filter paths.
     */
    protected boolean shouldSkip(String path) {
        return false;
    }
}
