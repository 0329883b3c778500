/*
 * Resolves file paths for the current default ringtone (type 1) and the wallpaper (type 2, saved
 * to a file first). The list holds one entry per recognised type, in input order. Unknown types
 * add nothing, and repeated types add repeated entries.
 */
package com.tencent.huanji.manager;

import android.app.WallpaperManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StorageUtils;

import java.util.ArrayList;

public class SystemMediaPathProvider {
    private static volatile SystemMediaPathProvider instance = null;

    private SystemMediaPathProvider() {
        super();
    }

    public static synchronized SystemMediaPathProvider getInstance() {
        if (instance == null) {
            instance = new SystemMediaPathProvider();
        }

        return instance;
    }

    /**
     * An empty array gives null, not an empty list; a non-empty array with no recognised type
     * gives an empty list.
     */
    public ArrayList<String> getMediaPaths(int[] types) {
        int startIndex = 0;
        // Shared across iterations, so if reading the column throws, the value from an earlier
        // iteration, or the empty string, is added instead.
        String path = "";
        ArrayList<String> paths = null;
        if (types.length <= 0) {
            paths = null;
        } else {
            paths = new ArrayList<String>();
            int count = types.length;
            int index = startIndex;
            while (index < count) {
                switch (Integer.valueOf(types[index])) {
                    case 1: {
                        Cursor cursor = null;
                        // The raw setting is read first to serve as a fallback when the URI query
                        // returns no row.
                        String ringtoneSetting = Settings.System.getString(AstApp.getApp().getContentResolver(), "ringtone");
                        Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(AstApp.getApp(), RingtoneManager.TYPE_RINGTONE);
                        cursor = AstApp.getApp().getContentResolver().query(ringtoneUri, null, null, null, null);
                        if ((cursor != null) && (cursor.moveToFirst())) {
                            // The "_data" column of the media row holds the file path.
                            int columnIndex = cursor.getColumnIndexOrThrow("_data");
                            try {
                                path = cursor.getString(columnIndex);
                            } catch (Exception e) {
                                LogUtil.log(" " + e.getMessage());
                            }

                            paths.add(path);
                        } else {
                            paths.add(ringtoneSetting.startsWith("file://") ? ringtoneSetting.substring("file://".length(), ringtoneSetting.length()) : ringtoneSetting);
                        }

                        // The cursor is closed on both branches, after its path has been read.
                        if (cursor != null) {
                            cursor.close();
                        }

                        break;
                    }
                    case 2: {
                        // Expects the wallpaper drawable to be a BitmapDrawable; its bitmap is
                        // written by StorageUtils.saveBitmap, and the returned path is added.
                        path = StorageUtils.saveBitmap(((BitmapDrawable) WallpaperManager.getInstance(AstApp.getApp()).getDrawable()).getBitmap(), null);
                        paths.add(path);
                        break;
                    }
                }

                ++index;
            }
        }

        return paths;
    }
}
