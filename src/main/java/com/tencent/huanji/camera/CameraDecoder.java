/*
 * Processes one camera preview frame per run. It picks a square crop of the preview and passes the
 * frame and the crop to QbarNative routines. It then posts the outcome to the given Handler as a
 * Message whose what is 1 and whose arg1 is the result code. Only when that code is 1 does the
 * message also carry a Bundle with "dataType" and "dataInfo" strings. The two static buffers are
 * shared by every instance and reallocated only when the frame size changes, so each run reuses
 * and overwrites them.
 */
package com.tencent.huanji.camera;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.tencent.huanji.utils.LogUtil;
import com.tencent.qbar.QbarNative;

public class CameraDecoder implements Runnable {

    public Handler handler;
    private int previewWidth;
    private int previewHeight;
    public byte[] rawData;
    /**
     * Sized frameWidth*frameHeight*3/2 with integer division; for previewHeight 720 the side is
     * 489 and the length is 358681.
     */
    public static byte[] yuvBuffer = null;
    public static byte[] grayBuffer = null;
    public Bundle resultBundle;
    private QbarNative qbarDecoder;

    public int frameWidth;
    public int frameHeight;

    public byte[] dataTypeBuffer;
    public byte[] dataInfoBuffer;
    public int[] resultLengths;

    public CameraDecoder(Handler h, byte[] data, int pWidth, int pHeight, QbarNative qbarDecoder) {
        handler = h;
        previewWidth = pWidth;
        previewHeight = pHeight;
        rawData = data;
        resultBundle = new Bundle();
        this.qbarDecoder = qbarDecoder;

        // Both sides come from previewHeight, which gives a square: 720 * 0.68 = 489.6, truncated
        // to 489.
        frameWidth = (int) (previewHeight * 0.68);
        frameHeight = (int) (previewHeight * 0.68);

        if (yuvBuffer == null || yuvBuffer.length != (frameWidth * frameHeight * 3 / 2)) {
            yuvBuffer = new byte[frameWidth * frameHeight * 3 / 2];
        }

        if (grayBuffer == null || grayBuffer.length != (frameWidth * frameHeight)) {
            grayBuffer = new byte[frameWidth * frameHeight];
        }

        dataTypeBuffer = new byte[2048];
        dataInfoBuffer = new byte[2048];
        resultLengths = new int[2];
    }

    @Override
    public void run() {

        // -20 is the highest priority in Linux nice terms, requested for whichever thread runs
        // this decoder.
        Process.setThreadPriority(-20);
        long yuvStartMs = System.currentTimeMillis();

        int[] params = new int[2];
        int noData = 0;
        byte[] data = rawData;
        if (data == null || data.length <= 0) {
            noData = 1;
            Log.e("CameraDecoder", "raw data is null");
        }

        int rotation = 90;
        int cropWidth = frameWidth;
        int cropHeight = frameWidth;
        // The crop starts 40% of the spare width in, plus one, and is centred vertically: with a
        // 1280x720 preview and side 489, cropX = (int)(791*0.4)+1 = 317 and cropY = 231/2 = 115;
        // CameraFrameView.getFrameRect uses the same 0.68 and 0.4 factors.
        int cropX = (int) ((previewWidth - cropWidth) * 0.4) + 1;
        int cropY = (previewHeight - cropHeight) / 2;

        QbarNative.a(yuvBuffer, params, data, previewWidth, previewHeight, cropX, cropY, cropWidth, cropHeight, rotation, 0);

        // Only the first frameWidth*frameHeight bytes of yuvBuffer are copied; the remaining
        // half-size tail is left out of grayBuffer.
        System.arraycopy(yuvBuffer, 0, grayBuffer, 0, grayBuffer.length);

        long decodeYuvData = System.currentTimeMillis() - yuvStartMs;

        long decodeStartMs = System.currentTimeMillis();
        int ret = qbarDecoder.a(grayBuffer, cropWidth, cropHeight, 0);
        long decodeMs = System.currentTimeMillis() - decodeStartMs;

        // without raw data the decode result must be zero
        if (noData != 0) {
            ret = 0;
        }

        if (ret == 1) {
            Point[] decodePoint = new Point[10];
            for (int i = 0; i < decodePoint.length; i++) {
                decodePoint[i] = new Point();
            }

            StringBuilder resultDataType = new StringBuilder();
            StringBuilder resultDataInfo = new StringBuilder();
            qbarDecoder.a(resultDataType, resultDataInfo);
            resultBundle.putString("dataType", resultDataType.toString());
            resultBundle.putString("dataInfo", resultDataInfo.toString());
            LogUtil.log("TAG", "sendMsg: " + ret + ", bundle: " + resultBundle);
            sendResultWithData(ret, resultBundle);
        } else {
            LogUtil.log("TAG", "sendMsg: " + ret);
            sendResult(ret);
        }
    }

    public void sendResult(int ret) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = ret;
        handler.sendMessage(msg);
    }

    public void sendResultWithData(int ret, Bundle data) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = ret;
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
