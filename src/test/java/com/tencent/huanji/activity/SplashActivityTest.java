package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Looper;

import com.tencent.huanji.R;
import com.tencent.huanji.db.table.SplashInfoTable;
import com.tencent.huanji.model.SplashInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutStoredSplashGoesToMainAtOnce() {
        SplashInfoTable table = new SplashInfoTable();
        table.getHelper().getWritableDatabaseWrapper().delete(table.tableName(), null, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SwitchPhoneActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedSplashCountsDownThenGoesToMainOnce() throws Exception {
        File image = new File(System.getProperty("java.io.tmpdir"), "splash-test.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SplashInfo info = new SplashInfo();
        info.beginTime = System.currentTimeMillis() - 60000;
        info.endTime = System.currentTimeMillis() + 60000;
        info.runTime = 3;
        info.runTimes = 2;
        info.imagePath = image.getPath();
        SplashInfoTable table = new SplashInfoTable();
        ContentValues values = new ContentValues();
        table.fillValues(values, info);
        values.put("splash_id", 7);
        table.getHelper().getWritableDatabaseWrapper().insert(table.tableName(), null, values);

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Whole seconds left, rounded down.
        assertEquals(splash.getString(R.string.jump, 2), splash.countDownText.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(SwitchPhoneActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A skip click after the timer has ended opens nothing more.
        splash.countDownText.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(1, table.getValidSplashInfos(System.currentTimeMillis()).get(0).hasRunTimes);
    }
}
