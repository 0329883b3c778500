package com.tencent.huanji.localres;

import android.content.Context;
import android.util.SparseArray;

import com.tencent.huanji.AstApp;

/**
 * Keeps one loader per media type: 1 images, 2 videos, 6 music and videos; any
 * other type gets a loader that loads nothing.
 */
public class LocalMediaManager {
    private static LocalMediaManager instance;
    private final SparseArray<LocalMediaLoader> loaders = new SparseArray<>();

    public static synchronized LocalMediaManager getInstance() {
        if (instance == null) {
            instance = new LocalMediaManager();
        }
        return instance;
    }

    public synchronized LocalMediaLoader getLoader(int type) {
        LocalMediaLoader loader = loaders.get(type);
        if (loader == null) {
            Context context = AstApp.getAppContext();
            switch (type) {
                case 1:
                    loader = new LocalImageLoader(context);
                    break;
                case 2:
                    loader = new LocalVideoLoader(context);
                    break;
                case 6:
                    loader = new LocalAVLoader(context);
                    break;
                default:
                    loader = new EmptyLocalLoader(context);
            }
            loaders.put(type, loader);
        }
        return loader;
    }
}
