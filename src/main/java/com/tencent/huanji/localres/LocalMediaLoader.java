package com.tencent.huanji.localres;

import android.content.Context;

import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads one kind of local media on a worker thread and hands the results to weakly held listeners
 * on the main thread: one or more lists (notifyLoaderFinish), then one "over" notice.
 */
public abstract class LocalMediaLoader<T> {
    protected Context context;
    protected ArrayList<T> mediaList = new ArrayList<T>();
    protected int mediaType;
    final List<WeakReference<ILocalMediaLoaderListener<T>>> listeners = new ArrayList<>();

    public interface ILocalMediaLoaderListener<T> {
        void onLocalMediaLoaderFinish(LocalMediaLoader<T> loader, ArrayList<T> list, boolean first);

        void onLocalMediaLoaderOver();
    }

    public LocalMediaLoader(Context context) {
        this.context = context;
    }

    protected abstract void loadData();

    public void registerListener(ILocalMediaLoaderListener<T> listener) {
        synchronized (listeners) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Starts a reload; the results reach the listeners. Returns the list as loaded so far.
     */
    public ArrayList<T> getLocalMediaList() {
        TemporaryThreadManager.get().start(new LoadRunnable(this));
        return mediaList;
    }

    protected void notifyLoaderFinish(LocalMediaLoader<T> loader, ArrayList<T> list, boolean first) {
        HandlerUtils.getMainHandler().post(new FinishNotifier(this, loader, list, first));
    }

    protected void onLoadFinished() {
        HandlerUtils.getMainHandler().post(new OverNotifier(this));
    }
}
