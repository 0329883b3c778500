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

    private static void forget(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A value put once is read back after the cache and the database helper are made anew. */
    @Test
    public void valueSurvivesNewHelper() throws Exception {
        ConfigManager.getInstance().setServerTimeOffset(1234L);
        AstDbHelper.get(AstApp.getAppContext()).close();
        forget(AstDbHelper.class, "instance");
        forget(ConfigManager.class, "instance");
        assertEquals(1234L, ConfigManager.getInstance().getServerTimeOffset());
    }
}
