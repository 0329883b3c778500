package com.tencent.halley.downloader.exceptions;

/**
 * Thrown when a task cannot be created or added (bad URL, directory or name).
 */
public class DownloaderAddTaskException extends Exception {

    public DownloaderAddTaskException(String message) {
        super(message);
    }
}
