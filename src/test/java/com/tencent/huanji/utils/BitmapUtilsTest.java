package com.tencent.huanji.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void drawableWithoutIntrinsicSizeIsDrawnAtOnePixel() {
        Bitmap bitmap = BitmapUtils.drawableToBitmap(new ColorDrawable(Color.RED));
        assertEquals(1, bitmap.getWidth());
        assertEquals(1, bitmap.getHeight());
    }

    @Test
    public void portraitSourceIsCroppedFromItsCentre() {
        // 10x30: red top third, green middle third, blue bottom third
        Bitmap source = Bitmap.createBitmap(10, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        Paint paint = new Paint();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(0, i * 10, 10, (i + 1) * 10, paint);
        }
        Bitmap circle = BitmapUtils.toCircleBitmap(source, 10, 10, Bitmap.Config.ARGB_8888);
        assertEquals(Color.GREEN, circle.getPixel(5, 5));
    }
}
