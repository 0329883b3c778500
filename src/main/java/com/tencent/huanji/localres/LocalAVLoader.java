package com.tencent.huanji.localres;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.huanji.localres.model.LocalAV;

import java.util.ArrayList;

/**
 * Loads music (type 1) and then videos (type 2) from the external MediaStore into one list,
 * reported in a single callback.
 */
public class LocalAVLoader extends LocalMediaLoader<LocalAV> {
    public LocalAVLoader(Context context) {
        super(context);
        mediaType = 6;
    }

    @Override
    protected void loadData() {
        ArrayList<LocalAV> list = new ArrayList<>();
        load(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "is_music != 0", 1, list);
        load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "duration > 0", 2, list);
        synchronized (this) {
            mediaList = list;
        }
        notifyLoaderFinish(this, list, true);
    }

    void load(Uri uri, String selection, int type, ArrayList<LocalAV> list) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, selection, null, "date_modified DESC");
            while (cursor != null && cursor.moveToNext()) {
                LocalAV av = new LocalAV();
                av.type = type;
                av.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                av.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                av.name = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                av.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                av.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                av.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                av.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                av.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                list.add(av);
            }
        } catch (RuntimeException e) {
            // a store without these columns gives no items of this type
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
