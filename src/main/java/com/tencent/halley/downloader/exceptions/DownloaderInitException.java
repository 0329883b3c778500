package com.tencent.halley.downloader.exceptions;

/**
 * Thrown when the downloader cannot be set up (for example without a context).
 */
public class DownloaderInitException extends Exception {

    public DownloaderInitException(String message) {
        super(message);
    }
}
