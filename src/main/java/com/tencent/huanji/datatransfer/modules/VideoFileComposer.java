package com.tencent.huanji.datatransfer.modules;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * The phone's video files: lists them for the choose-data screen and, like ImageFileComposer,
 * collects the chosen ones (entryNames) that exist, one per compose step, for sending.
 */
public class VideoFileComposer extends Composer {
    private ArrayList<File> files = null;
    private int index = 0;

    public VideoFileComposer(Context context) {
        super(context);
    }

    @Override
    public int getModuleType() {
        return 2048;
    }

    @Override
    public int getCount() {
        return entryNames != null ? entryNames.size() : 0;
    }

    @Override
    public boolean composeOneEntity() {
        if (entryNames != null && !isAfterLast()) {
            File file = new File(entryNames.get(index));
            if (file.exists()) {
                files.add(file);
            }
            index++;
        }
        return true;
    }

    @Override
    public ArrayList<File> getFiles() {
        return files;
    }

    @Override
    public boolean init() {
        files = new ArrayList<>();
        index = 0;
        return true;
    }

    @Override
    public boolean isAfterLast() {
        return index >= getCount();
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
