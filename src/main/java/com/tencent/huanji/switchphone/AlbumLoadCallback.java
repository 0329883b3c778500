/*
 * Runs on the main thread after AlbumLoadTask posts it, passing the task's albums list to the
 * adapter's updateAlbums.
 */
package com.tencent.huanji.switchphone;

class AlbumLoadCallback implements Runnable {
    final AlbumLoadTask task;

    AlbumLoadCallback(AlbumLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.adapter.updateAlbums(this.task.albums);
    }
}
