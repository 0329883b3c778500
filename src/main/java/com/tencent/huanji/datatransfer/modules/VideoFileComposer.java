package com.tencent.huanji.datatransfer.modules;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * The phone's video files; so far it lists them for the choose-data screen.
 */
public class VideoFileComposer {
    final Context context;

    public VideoFileComposer(Context context) {
        this.context = context;
    }

    /**
     * Paths of the existing video files, newest first; null when the query fails or matches no
     * rows, as AudioFileComposer.queryAudioPaths.
     */
    public ArrayList<String> queryVideoPaths() {
        ArrayList<String> paths = null;
        Cursor cursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "duration> 0", null, "date_modified DESC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    paths = new ArrayList<>();
                    int i = cursor.getColumnIndexOrThrow("_data");
                    do {
                        String path = cursor.getString(i);
                        File file = new File(path);
                        if (file.exists() && file.isFile()) {
                            paths.add(path);
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return paths;
    }
}
