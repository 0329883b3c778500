package com.tencent.huanji.download;

/**
 * Progress of one download: bytes received of the total, the percent shown (may run ahead of the
 * real one), and the speed as text and in KB/s.
 */
public class DownloadProgress implements java.io.Serializable {
    public long totalLength;
    public long receivedLength;
    public int displayPercent;
    public String speed = "";
    public double rawSpeed;
}
