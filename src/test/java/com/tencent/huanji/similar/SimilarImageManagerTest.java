package com.tencent.huanji.similar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.tencent.huanji.R;
import com.tencent.huanji.TestWait;
import com.tencent.huanji.activity.SimilarImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SimilarImageManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    ImageItem image(String name, int color, long taken) throws Exception {
        BufferedImage picture = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                picture.setRGB(x, y, color);
            }
        }
        File file = folder.newFile(name);
        ImageIO.write(picture, "png", file);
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

    /** A dark red shot and a bright green one are told apart, even taken a second apart. */
    @Test
    public void doesNotGroupDarkRedWithBrightGreen() throws Exception {
        ImageItem red = image("red.png", 0xFF640000, 0);
        ImageItem green = image("green.png", 0xFF00C800, 1000);
        ArrayList<ArrayList<ImageItem>> groups = SimilarImageManager.getInstance()
                .groupSimilar(new ArrayList<>(Arrays.asList(red, green)));
        assertEquals(0, groups.size());
    }

    /** With no photo in the scanned folders the screen stops spinning and shows an empty list. */
    @Test
    public void emptyScanEndsWithAnEmptyList() throws Exception {
        SimilarImageActivity screen = Robolectric.buildActivity(SimilarImageActivity.class).setup().get();
        TestWait.until(() -> screen.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.listview).getVisibility());
        assertEquals(0, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
