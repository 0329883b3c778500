package com.tencent.huanji.component.txscrollview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.huanji.TestWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TXImageViewTest {

    @Test
    public void localImageThumbnailComesThroughTheCache() throws Exception {
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TXImageView view = new TXImageView(RuntimeEnvironment.getApplication());
        view.updateImageView(file.getPath(), android.R.color.transparent, TXImageView.TXImageViewType.LOCAL_LARGER_IMAGE_THUMBNAIL);
        TestWait.until(() -> view.getDrawable() instanceof BitmapDrawable);
        assertEquals(120, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
