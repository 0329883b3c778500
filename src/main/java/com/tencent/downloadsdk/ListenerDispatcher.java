/*
 * Passes each DownloadEventListener call to every listener in the owning task's listeners list, in
 * the order they were added, with the arguments unchanged. Each call runs in its own try block, so
 * an Exception from one listener is printed and the others still receive the event; Errors are not
 * caught. DownloadTask creates one dispatcher per task in its constructor and sends all its
 * outgoing events through it.
 */
package com.tencent.downloadsdk;

class ListenerDispatcher implements
        DownloadEventListener {

    /**
     * The task's list is read on each event, so listeners added later through addListener receive
     * later events.
     */
    final DownloadTask task;

    ListenerDispatcher(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public void onStarted(int eventTaskType, String eventTaskName) {
        for (DownloadEventListener impL : task.listeners) {
            try {
                impL.onStarted(eventTaskType, eventTaskName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(int eventTaskType, String eventTaskName,
            int errCode,
            byte[] e, String savePath) {

        // The byte array is passed on as given; DownloadTask sends null.
        for (DownloadEventListener impL : task.listeners) {
            try {
                impL.onFailed(eventTaskType, eventTaskName,
                        errCode,
                        e, savePath);
            } catch (Exception impLE) {
                impLE.printStackTrace();
            }
        }

    }

    @Override
    public void onProgress(int eventTaskType, String eventTaskName,
            long determinedLength,
            long receivedLength, double speedKbs) {
        // speedKbs has already been converted by DownloadTask.toKilobytes.
        for (DownloadEventListener impL : task.listeners) {
            try {
                impL.onProgress(eventTaskType, eventTaskName,
                        determinedLength,
                        receivedLength,
                        speedKbs);
            } catch (Exception impLE) {
                impLE.printStackTrace();
            }
        }
    }

    @Override
    public void onDetected(int eventTaskType, String eventTaskName,
            long determinedLength,
            String savePath, String md5) {

        for (DownloadEventListener impL : task.listeners) {
            try {
                impL.onDetected(eventTaskType, eventTaskName,
                        determinedLength,
                        savePath, md5);
            } catch (Exception impLE) {
                impLE.printStackTrace();
            }
        }

    }

    @Override
    public void onRemoved(int eventTaskType, String eventTaskName,
            String savePath) {

        // Also reached from DownloadManager.startTask through notifyRemoved when a task is skipped
        // as already finished.
        for (DownloadEventListener impL : task.listeners) {
            try {
                impL.onRemoved(eventTaskType, eventTaskName,
                        savePath);
            } catch (Exception impLE) {
                impLE.printStackTrace();
            }
        }
    }

    @Override
    public void onCompleted(int eventTaskType, String eventTaskName,
            String savePath, String md5) {

        // Sent after the finished record is added and the engine task is removed.
        for (DownloadEventListener impL : task.listeners) {
            try {
                impL.onCompleted(eventTaskType, eventTaskName, savePath,
                        md5);
            } catch (Exception impLE) {
                impLE.printStackTrace();
            }
        }
    }

    @Override
    public void onPaused(int eventTaskType, String eventTaskName) {

        for (DownloadEventListener impL : task.listeners) {
            try {
                impL.onPaused(eventTaskType, eventTaskName);
            } catch (Exception impLE) {
                impLE.printStackTrace();
            }
        }

    }

    @Override
    public void onReport(int eventTaskType, String eventTaskName, String msg) {
        // Messages include the engine task id text sent by onTaskStarted.
        for (DownloadEventListener impL : task.listeners) {
            try {
                impL.onReport(eventTaskType, eventTaskName, msg);
            } catch (Exception impLE) {
                impLE.printStackTrace();
            }
        }
    }

}
