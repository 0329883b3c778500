package com.tencent.huanji;

import static org.junit.Assert.assertEquals;

import com.tencent.huanji.db.helper.AstDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = AstApp.class)
public class ConfigManagerTest {

    /** Drops the singletons, as a new process would (they also outlive earlier tests' databases). */
    private static void restart() throws Exception {
        AstDbHelper.get(AstApp.getAppContext()).close();
        for (Class<?> type : new Class<?>[] {AstDbHelper.class, ConfigManager.class}) {
            Field f = type.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** A value put once is read back after the cache and the database helper are made anew. */
    @Test
    public void valueSurvivesNewHelper() throws Exception {
        restart();
        ConfigManager.getInstance().setServerTimeOffset(1234L);
        restart();
        assertEquals(1234L, ConfigManager.getInstance().getServerTimeOffset());
    }
}
