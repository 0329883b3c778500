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


import com.tencent.huanji.datatransfer.modules.Composer;
import com.tencent.huanji.switchphone.SwitchPhoneManager;
import com.tencent.huanji.switchphone.SwitchViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Old side composes call log and SMS with BackupEngine; new side restores the received files with RestoreService. */
@RunWith(RobolectricTestRunner.class)
public class SendRestorePipelineTest
{
	/** One-table provider: the system provider's table as plain SQLite. */
	public abstract static class FakeProvider extends ContentProvider
	{
		SQLiteDatabase db;

		abstract String columns();

		@Override
		public boolean onCreate()
		{
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, " + columns() + ")");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort)
		{
			return db.query("t", projection, selection, args, null, null, sort);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return ContentUris.withAppendedId(uri, db.insert("t", null, values));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			return db.delete("t", selection, args);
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

		String dump()
		{
			StringBuilder builder = new StringBuilder();
			Cursor cursor = db.rawQuery("SELECT " + columns().replaceAll(" (TEXT|INTEGER)", "") + " FROM t ORDER BY date", null);
			while (cursor.moveToNext())
			{
				for (int i = 0; i < cursor.getColumnCount(); i++)
				{
					builder.append(cursor.getString(i)).append(',');
				}
				builder.append(';');
			}
			cursor.close();
			return builder.toString();
		}
	}

	public static class FakeCallLogProvider extends FakeProvider
	{
		String columns()
		{
			return "number TEXT, type INTEGER, date INTEGER, duration INTEGER, numbertype INTEGER";
		}
	}

	public static class FakeSmsProvider extends FakeProvider
	{
		String columns()
		{
			return "address TEXT, date INTEGER, read INTEGER, type INTEGER, body TEXT, subject TEXT, locked INTEGER";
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
	public void callLogAndSmsAreComposedAndRestoredWhileDeniedContactsReportFailure() throws Exception
	{
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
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
		FakeSmsProvider sms = Robolectric.setupContentProvider(FakeSmsProvider.class, "sms");
		for (int i = 0; i < 2; i++)
		{
			ContentValues values = new ContentValues();
			values.put("address", "10086");
			values.put("date", 5000L + i);
			values.put("read", 1);
			values.put("type", i + 1);
			values.put("body", "message " + i);
			values.put("subject", "");
			values.put("locked", 0);
			sms.insert(Uri.parse("content://sms"), values);
		}
		String before = provider.dump() + sms.dump();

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
		types.add(2);
		engine.setEntries(types);
		assertTrue(engine.start(null));
		assertTrue(composed.await(10, TimeUnit.SECONDS));
		assertEquals(2, sent.size());
		ArrayList<String> received = new ArrayList<String>();
		for (ResultDialog.ResultEntity entity : sent)
		{
			File file = new File(app.getCacheDir(), "received_" + entity.type);
			Files.copy(entity.files.get(0).toPath(), file.toPath());
			entity.files.get(0).delete();
			received.add(file.getPath());
		}

		// new phone: empty providers, restore the received files
		provider.delete(CallLog.Calls.CONTENT_URI, null, null);
		sms.delete(Uri.parse("content://sms"), null, null);
		RestoreService service = Robolectric.buildService(RestoreService.class).create().get();
		RestoreListener binder = (RestoreListener) service.onBind(null);
		Results results = new Results();
		binder.setCallback(results);
		binder.addEntries(1, new ArrayList<String>());
		for (int i = 0; i < sent.size(); i++)
		{
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(received.get(i));
			binder.addEntries(sent.get(i).type, paths);
		}
		binder.startRestore();
		assertTrue(results.empty.await(10, TimeUnit.SECONDS));

		assertFalse(results.ends.get(1));
		assertTrue(results.ends.get(1024));
		assertTrue(results.ends.get(2));
		assertEquals(before, provider.dump() + sms.dump());
	}

	@Test
	public void receivedSmsFileFirstAsksToBecomeTheDefaultSmsApp()
	{
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		final int[] asked = new int[1];
		SwitchPhoneManager manager = SwitchPhoneManager.getInstance(app);
		manager.setViewListener((SwitchViewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{SwitchViewListener.class}, (proxy, method, args) -> {
					if (method.getName().equals("onCancelled")) asked[0]++;
					return null;
				}));
		manager.recordFile("/received/sms", "sms", "switchphone/sms", true);
		ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
		manager.recordFile("/received/sms", "sms", "switchphone/sms", true);

		assertEquals(1, asked[0]);
	}
}
