package com.tencent.qbar;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

public class QbarNativeTest {

    /** A QR code in a camera frame comes out as its text, through the calls CameraDecoder makes. */
    @Test
    public void decodesQrCodeInCameraFrame() throws Exception {
        int pw = 640, ph = 480, size = 326, x = 126, y = 77;
        BitMatrix qr = new QRCodeWriter().encode("ssid=HJ-1234&pwd=secret&code=42", BarcodeFormat.QR_CODE, 300, 300);
        byte[] nv21 = new byte[pw * ph * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 200);
        for (int r = 0; r < 300; r++) {
            for (int c = 0; c < 300; c++) {
                nv21[(y + 13 + r) * pw + x + 13 + c] = qr.get(c, r) ? (byte) 20 : (byte) 230;
            }
        }
        byte[] yuv = new byte[size * size * 3 / 2];
        QbarNative.a(yuv, new int[2], nv21, pw, ph, x, y, size, size, 90, 0);
        QbarNative qbar = new QbarNative();
        assertEquals(1, qbar.a(java.util.Arrays.copyOf(yuv, size * size), size, size, 0));
        StringBuilder type = new StringBuilder(), text = new StringBuilder();
        qbar.a(type, text);
        assertEquals("ssid=HJ-1234&pwd=secret&code=42", text.toString());
    }
}
