package com.tencent.huanji.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.huanji.datatransfer.modules.Composer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Old side composes the call log with BackupEngine; new side restores the received file with RestoreService. */
@RunWith(RobolectricTestRunner.class)
public class SendRestorePipelineTest
{
	public static class FakeCallLogProvider extends ContentProvider
	{
		SQLiteDatabase db;

		@Override
		public boolean onCreate()
		{
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER, duration INTEGER, numbertype INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort)
		{
			return db.query("calls", projection, selection, args, null, null, sort);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return ContentUris.withAppendedId(uri, db.insert("calls", null, values));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			return db.delete("calls", selection, args);
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}
	}

	static class Results implements RestoreCallback
	{
		final HashMap<Integer, Boolean> ends = new HashMap<Integer, Boolean>();
		final CountDownLatch empty = new CountDownLatch(1);

		public void onComposerStart(int type)
		{
		}

		public void onRestoreEnd(int type, boolean succeeded, int allCount, int restoreCount)
		{
			ends.put(type, succeeded);
		}

		public void onRestoreQueueEmpty()
		{
			empty.countDown();
		}
	}

	@Test
	public void callLogIsComposedAndRestoredWhileDeniedContactsReportFailure() throws Exception
	{
		Application app = ApplicationProvider.getApplicationContext();
		shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
		shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS);
		FakeCallLogProvider provider = Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
		for (int i = 0; i < 3; i++)
		{
			ContentValues values = new ContentValues();
			values.put(CallLog.Calls.NUMBER, "1380000000" + i);
			values.put(CallLog.Calls.TYPE, i % 3 + 1);
			values.put(CallLog.Calls.DATE, 1000L * (i + 1));
			values.put(CallLog.Calls.DURATION, 10 * i);
			values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 2);
			provider.insert(CallLog.Calls.CONTENT_URI, values);
		}
		String before = dump(provider);

		// old phone: compose
		final CountDownLatch composed = new CountDownLatch(1);
		final ArrayList<ResultDialog.ResultEntity> sent = new ArrayList<ResultDialog.ResultEntity>();
		BackupEngine engine = new BackupEngine(app, new BackupListener()
		{
			public void onComposerStart(Composer composer)
			{
			}

			public void onComposerProgress(Composer composer, int count)
			{
			}

			public void onBackupResult(BackupEngine.BackupResultType type, ArrayList<ResultDialog.ResultEntity> results, ArrayList<ResultDialog.ResultEntity> errors)
			{
				sent.addAll(results);
				composed.countDown();
			}

			public void onBackupStopped()
			{
			}
		});
		ArrayList<Integer> types = new ArrayList<Integer>();
		types.add(1024);
		engine.setEntries(types);
		assertTrue(engine.start(null));
		assertTrue(composed.await(10, TimeUnit.SECONDS));
		File received = new File(app.getCacheDir(), "received_calllog");
		Files.copy(sent.get(0).files.get(0).toPath(), received.toPath());
		sent.get(0).files.get(0).delete();

		// new phone: empty call log, restore the received file
		provider.delete(CallLog.Calls.CONTENT_URI, null, null);
		RestoreService service = Robolectric.buildService(RestoreService.class).create().get();
		RestoreListener binder = (RestoreListener) service.onBind(null);
		Results results = new Results();
		binder.setCallback(results);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(received.getPath());
		binder.addEntries(1, new ArrayList<String>());
		binder.addEntries(1024, paths);
		binder.startRestore();
		assertTrue(results.empty.await(10, TimeUnit.SECONDS));

		assertFalse(results.ends.get(1));
		assertTrue(results.ends.get(1024));
		assertEquals(before, dump(provider));
	}

	static String dump(FakeCallLogProvider provider)
	{
		StringBuilder builder = new StringBuilder();
		Cursor cursor = provider.db.rawQuery("SELECT number, type, date, duration, numbertype FROM calls ORDER BY date", null);
		while (cursor.moveToNext())
		{
			builder.append(cursor.getString(0)).append(',').append(cursor.getInt(1)).append(',').append(cursor.getLong(2))
					.append(',').append(cursor.getInt(3)).append(',').append(cursor.getInt(4)).append(';');
		}
		cursor.close();
		return builder.toString();
	}
}
