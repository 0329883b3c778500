package com.tencent.huanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.huanji.TestWait;
import com.tencent.huanji.R;
import com.tencent.huanji.localres.LocalMediaLoaderTest.MediaProvider;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The choose-data screen and its photo list, fed by in-memory contacts, call log, SMS and media stores. */
@RunWith(RobolectricTestRunner.class)
public class ChooseDataTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        for (String authority : new String[]{MediaStore.AUTHORITY, ContactsContract.AUTHORITY, CallLog.AUTHORITY, "sms"}) {
            Robolectric.setupContentProvider(MediaProvider.class, authority);
        }
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        rows(ContactsContract.RawContacts.CONTENT_URI, 3, "deleted", 0);
        rows(CallLog.Calls.CONTENT_URI, 4, "type", 1);
        rows(Uri.parse("content://sms"), 2, "type", 1);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/a.jpg", 0);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/b.jpg", 0);
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/v.mp4", 5000);
        media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/m.mp3", 3000);
    }

    void rows(Uri uri, int count, String column, int value) {
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put(column, value);
            resolver.insert(uri, values);
        }
    }

    void media(Uri uri, String name, int duration) throws Exception {
        File file = new File(folder.getRoot(), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_size", 10L);
        values.put("_display_name", file.getName());
        values.put("title", file.getName());
        values.put("date_modified", 1L);
        values.put("datetaken", 1000L);
        values.put("bucket_id", "camera");
        values.put("bucket_display_name", "Camera");
        values.put("width", 4);
        values.put("height", 4);
        values.put("picasa_id", 0);
        values.put("duration", duration);
        values.put("is_music", 1);
        values.put("mime_type", "x/y");
        values.put("artist", "");
        values.put("album", "");
        resolver.insert(uri, values);
    }

    static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseDataScreenShowsTheCountOfEachType() throws Exception {
        SelectItemsActivity activity = Robolectric.buildActivity(SelectItemsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // rows: contacts, SMS, call log, photos, videos, music, ...
        String[] expected = {"0/3", "0/2", "0/4", "0/2", "0/1", "0/1"};
        TestWait.until(() -> text(list, 5, R.id.select_count).startsWith("0/1") && text(list, 2, R.id.select_count).equals("0/4"));
        for (int i = 0; i < expected.length; i++) {
            assertTrue(text(list, i, R.id.select_count).startsWith(expected[i]));
        }
    }

    @Test
    public void photosShowAlbumsAndCheckingOneChangesTheSelectedCount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubItemActivity.class).putExtra("type", 32);
        SubItemActivity activity = Robolectric.buildActivity(SubItemActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        TestWait.until(() -> list.getAdapter().getCount() == 1);
        View album = list.getAdapter().getView(0, null, list);
        assertEquals("Camera", ((TextView) album.findViewById(R.id.album_title)).getText().toString());
        album.findViewById(R.id.check).performClick();
        assertEquals(2, activity.getSelected().size());
        TextView summary = (TextView) activity.findViewById(R.id.summary_text);
        assertTrue(summary.getText().toString().startsWith("共2张照片,已选2张"));
    }

    @Test
    public void sendButtonHandsTheChosenItemsToTheManagerAndOpensTheTransferScreen() throws Exception {
        SelectItemsActivity activity = Robolectric.buildActivity(SelectItemsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        TestWait.until(() -> text(list, 2, R.id.select_count).startsWith("0/4"));
        activity.findViewById(R.id.select_toggle).performClick();
        TestWait.until(() -> text(list, 2, R.id.select_count).startsWith("4/4"));
        activity.findViewById(R.id.footerview).findViewById(R.id.footer).performClick();
        SwitchItem contacts = SwitchPhoneManager.getInstance(activity).getSwitchItems().get(0);
        assertEquals(1, contacts.optionType);
        assertEquals(3, contacts.count);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("phone_type_key", 0));
    }
}
