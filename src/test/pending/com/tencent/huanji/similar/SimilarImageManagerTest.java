package com.tencent.huanji.similar;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarImageManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ImageItem image(String name, int color, long taken) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        item.thumbPath = file.getPath();
        item.dateTaken = taken;
        return item;
    }

    @Test
    public void groupsTwoNearIdenticalShotsAndNotADifferentOne() throws Exception {
        ImageItem first = image("a.png", 0xFFFF0000, 0);
        ImageItem second = image("b.png", 0xFFF80404, 1000);
        ImageItem other = image("c.png", 0xFF0000FF, 2000);
        ArrayList<ArrayList<ImageItem>> groups = SimilarImageManager.getInstance()
                .groupSimilar(new ArrayList<>(Arrays.asList(other, second, first)));
        assertEquals(1, groups.size());
        assertEquals(Arrays.asList(first, second), groups.get(0));
    }
}
