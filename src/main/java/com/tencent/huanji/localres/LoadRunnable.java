/*
 * Runs a loader's loadData, then onLoadFinished, on whichever thread executes this Runnable.
 */
package com.tencent.huanji.localres;

class LoadRunnable
        implements Runnable {
    final LocalMediaLoader loader;

    LoadRunnable(LocalMediaLoader mediaLoader) {
        loader = mediaLoader;
    }

    @Override
    public void run() {
        loader.loadData();
        loader.onLoadFinished();
    }
}
