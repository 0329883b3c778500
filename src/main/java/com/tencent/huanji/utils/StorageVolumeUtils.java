package com.tencent.huanji.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.tencent.huanji.AstApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The mount points of the storage volumes (internal shared storage, SD cards, USB drives).
 */
public class StorageVolumeUtils {

    /** Paths of the mounted volumes; empty when none can be read. */
    public static List<String> getVolumePaths() {
        List<String> paths = new ArrayList<String>();
        if (Build.VERSION.SDK_INT < 30) { // no StorageVolume.getDirectory(): the primary volume only
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
            return paths;
        }
        StorageManager sm = (StorageManager) AstApp.getInstance().getSystemService(Context.STORAGE_SERVICE);
        if (sm != null) {
            for (StorageVolume volume : sm.getStorageVolumes()) {
                File dir = volume.getDirectory();
                if (dir != null && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                    paths.add(dir.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
