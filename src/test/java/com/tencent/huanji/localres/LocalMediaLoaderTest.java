package com.tencent.huanji.localres;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.localres.model.LocalImage;
import com.tencent.huanji.localres.model.LocalVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalMediaLoaderTest {

    /** MediaStore stand-in: one in-memory SQLite table per content path, columns taken from the first insert. */
    public static class MediaProvider extends ContentProvider {
        SQLiteDatabase db = SQLiteDatabase.create(null);

        static String table(Uri uri) {
            return uri.getPathSegments().isEmpty() ? uri.getAuthority() : TextUtils.join("_", uri.getPathSegments());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(uri) + " (_id INTEGER PRIMARY KEY");
            for (String key : values.keySet()) {
                sql.append(", ").append(key);
            }
            db.execSQL(sql.append(")").toString());
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            try {
                return db.query(table(uri), projection, selection, args, null, null, sort);
            } catch (RuntimeException noSuchTable) {
                return null;
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static class Listener<T> implements LocalMediaLoader.ILocalMediaLoaderListener<T> {
        final ArrayList<T> items = new ArrayList<>();
        boolean over;

        @Override
        public void onLocalMediaLoaderFinish(LocalMediaLoader<T> loader, ArrayList<T> list, boolean first) {
            items.addAll(list);
        }

        @Override
        public void onLocalMediaLoaderOver() {
            over = true;
        }

        void await() throws Exception {
            TestWait.until(() -> over);
        }
    }

    Context context;
    MediaProvider provider;

    @Before
    public void setUp() {
        provider = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        provider.db.close();
    }

    @Test
    public void imageLoaderReturnsStoredImagesNewestFirst() throws Exception {
        for (String name : new String[]{"a", "b"}) {
            ContentValues values = new ContentValues();
            values.put("_data", "/sdcard/DCIM/" + name + ".jpg");
            values.put("date_added", name.equals("a") ? 100 : 200);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        LocalImageLoader loader = new LocalImageLoader(context);
        Listener<LocalImage> listener = new Listener<>();
        loader.registerListener(listener);
        loader.getLocalMediaList();
        listener.await();
        assertEquals(2, listener.items.size());
        assertEquals("/sdcard/DCIM/b.jpg", listener.items.get(0).path);
        assertEquals("/sdcard/DCIM/b.jpg", listener.items.get(0).thumbnailPath);
    }

    @Test
    public void videoLoaderReturnsStoredVideosWithDuration() throws Exception {
        String[] columns = {"title", "_display_name", "_size", "date_added", "date_modified", "mime_type", "duration",
                "artist", "album", "resolution", "description", "isprivate", "tags", "category", "language",
                "latitude", "longitude", "datetaken"};
        for (int duration : new int[]{0, 5000}) {
            ContentValues values = new ContentValues();
            for (String column : columns) {
                values.putNull(column);
            }
            values.put("_data", "/sdcard/Movies/v" + duration + ".mp4");
            values.put("duration", duration);
            values.put("_size", 1234L);
            values.put("mime_type", "video/mp4");
            values.put("datetaken", 1700000000000L);
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        LocalVideoLoader loader = new LocalVideoLoader(context);
        Listener<LocalVideo> listener = new Listener<>();
        loader.registerListener(listener);
        loader.getLocalMediaList();
        listener.await();
        assertEquals(1, listener.items.size());
        LocalVideo video = listener.items.get(0);
        assertEquals("/sdcard/Movies/v5000.mp4", video.path);
        assertEquals(5000, video.duration);
        assertEquals(1234L, video.size);
        assertEquals(1700000000000L, video.datetaken);
    }
}
