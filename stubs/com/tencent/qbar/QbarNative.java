// Stand-in for com.tencent.qbar.QbarNative, the maker's native QR code library (not available).
// Written from its callers (camera/CameraDecoder, component/QrCodePopup, activity/ReleaseQbarRunnable);
// the decoding and encoding are done by ZXing (com.google.zxing:core).
package com.tencent.qbar;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class QbarNative {

    private final QRCodeReader reader = new QRCodeReader();
    private Result result;

    /**
     * Crops (x, y, w, h) out of an NV21 frame of pw x ph, turns it by rot degrees clockwise
     * (0/90/180/270) and writes it as YUV420 into out (Y plane first, neutral chroma after).
     * info gets the output width and height. A null frame leaves a blank image.
     */
    public static void a(byte[] out, int[] info, byte[] nv21, int pw, int ph, int x, int y, int w, int h, int rot, int unused) {
        boolean turned = rot == 90 || rot == 270;
        int ow = turned ? h : w, oh = turned ? w : h;
        Arrays.fill(out, (byte) 128);
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) {
                int sx = x + c, sy = y + r;
                byte v = nv21 == null || sx >= pw || sy >= ph ? 0 : nv21[sy * pw + sx];
                int dx, dy;
                switch (rot) {
                    case 90: dx = h - 1 - r; dy = c; break;
                    case 180: dx = w - 1 - c; dy = h - 1 - r; break;
                    case 270: dx = r; dy = w - 1 - c; break;
                    default: dx = c; dy = r;
                }
                out[dy * ow + dx] = v;
            }
        }
        info[0] = ow;
        info[1] = oh;
    }

    /** Looks for a QR code in a w x h grey image; returns 1 when one was found, else 0. */
    public int a(byte[] gray, int w, int h, int unused) {
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(gray, w, h, 0, 0, w, h, false)));
            Map<DecodeHintType, Object> hints = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            result = reader.decode(image, hints);
            return 1;
        } catch (Exception e) {
            result = null;
            return 0;
        } finally {
            reader.reset();
        }
    }

    /** Hands out the type and the text of the last code found. */
    public void a(StringBuilder type, StringBuilder text) {
        if (result != null) {
            type.append(result.getBarcodeFormat().name());
            text.append(result.getText());
        }
    }

    public void release() {
        result = null;
    }

    /**
     * Draws text as a black-on-white QR code of w x h pixels in the given charset; null if it
     * can't be encoded. The meaning of the other int arguments of the native call is unknown;
     * they are ignored.
     */
    public static Bitmap a(String text, int w, int h, int unused1, int unused2, String charset, int unused3) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, charset));
            int[] pixels = new int[m.getWidth() * m.getHeight()];
            for (int yy = 0; yy < m.getHeight(); yy++) {
                for (int xx = 0; xx < m.getWidth(); xx++) {
                    pixels[yy * m.getWidth() + xx] = m.get(xx, yy) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }
}
