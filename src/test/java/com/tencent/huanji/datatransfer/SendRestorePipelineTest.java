package com.tencent.huanji.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;


import com.tencent.huanji.TestWait;
import com.tencent.huanji.contact.ContactCacheManager;
import com.tencent.huanji.datatransfer.modules.Composer;
import com.tencent.huanji.manager.CloudRestoreManager;
import com.tencent.huanji.manager.RestoreObserver;
import com.tencent.huanji.server.AppServer;
import com.tencent.huanji.server.LocalServer;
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
import java.util.List;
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

		public String dump()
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

		/** A call row as the phone keeps it (a mobile number). */
		public void add(String number, int type, long date, int duration)
		{
			ContentValues values = new ContentValues();
			values.put(CallLog.Calls.NUMBER, number);
			values.put(CallLog.Calls.TYPE, type);
			values.put(CallLog.Calls.DATE, date);
			values.put(CallLog.Calls.DURATION, duration);
			values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 2);
			insert(CallLog.Calls.CONTENT_URI, values);
		}
	}

	public static class FakeSmsProvider extends FakeProvider
	{
		String columns()
		{
			return "address TEXT, date INTEGER, read INTEGER, type INTEGER, body TEXT, subject TEXT, locked INTEGER";
		}

		/** A read, unlocked message with no subject. */
		public void add(String address, long date, int type, String body)
		{
			ContentValues values = new ContentValues();
			values.put("address", address);
			values.put("date", date);
			values.put("read", 1);
			values.put("type", type);
			values.put("body", body);
			values.put("subject", "");
			values.put("locked", 0);
			insert(Uri.parse("content://sms"), values);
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
			provider.add("1380000000" + i, i % 3 + 1, 1000L * (i + 1), 10 * i);
		FakeSmsProvider sms = Robolectric.setupContentProvider(FakeSmsProvider.class, "sms");
		for (int i = 0; i < 2; i++)
			sms.add("10086", 5000L + i, i + 1, "message " + i);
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
		assertTrue(composed.await(TestWait.BOUND_MS, TimeUnit.MILLISECONDS));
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
		assertTrue(results.empty.await(TestWait.BOUND_MS, TimeUnit.MILLISECONDS));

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

	/** Contacts provider as SQLite: raw contacts (each its own contact) and their data rows, with the system's views. */
	public static class FakeContactsProvider extends ContentProvider
	{
		SQLiteDatabase db;

		@Override
		public boolean onCreate()
		{
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE raw (_id INTEGER PRIMARY KEY, contact_id INTEGER, deleted INTEGER DEFAULT 0, account_name TEXT, account_type TEXT)");
			db.execSQL("CREATE TABLE d (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15)");
			String name = "(SELECT n.data1 FROM d n WHERE n.raw_contact_id = r._id AND n.mimetype = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "')";
			db.execSQL("CREATE VIEW raw_contacts AS SELECT _id, contact_id, deleted, account_name, account_type, " + name + " AS display_name, " + name + " AS sort_key FROM raw r");
			db.execSQL("CREATE VIEW data AS SELECT d.*, r.contact_id, " + name + " AS display_name, 1 AS version, r.account_name, r.account_type, NULL AS group_sourceid FROM d JOIN raw r ON r._id = d.raw_contact_id");
			db.execSQL("CREATE VIEW phones AS SELECT * FROM data WHERE mimetype = '" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "'");
			db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id FROM raw WHERE deleted = 0");
			return true;
		}

		String view(Uri uri)
		{
			String path = uri.getPath();
			return path.endsWith("/phones") ? "phones" : path.substring(1);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort)
		{
			return db.query(view(uri), projection, selection, args, null, null, sort == null ? null : sort.replace("COLLATE LOCALIZED", ""));
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			if (view(uri).equals("raw_contacts"))
			{
				long id = db.insert("raw", "deleted", null);
				db.execSQL("UPDATE raw SET contact_id = _id, deleted = 0 WHERE _id = ?", new Object[]{id});
				return ContentUris.withAppendedId(uri, id);
			}
			return ContentUris.withAppendedId(uri, db.insert("d", null, values));
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			int count = db.delete("raw", selection, args);
			db.execSQL("DELETE FROM d WHERE raw_contact_id NOT IN (SELECT _id FROM raw)");
			return count;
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

		public void add(String name, String phone, String email)
		{
			long raw = ContentUris.parseId(insert(ContactsContract.RawContacts.CONTENT_URI, null));
			String[][] rows = {{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name},
					{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone}, {ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, email}};
			for (String[] row : rows)
			{
				ContentValues values = new ContentValues();
				values.put("raw_contact_id", raw);
				values.put("mimetype", row[0]);
				values.put("data1", row[1]);
				values.put("data2", 2);
				insert(ContactsContract.Data.CONTENT_URI, values);
			}
		}

		public String dump()
		{
			StringBuilder builder = new StringBuilder();
			Cursor cursor = db.rawQuery("SELECT display_name, mimetype, data1, data2 FROM data ORDER BY display_name, mimetype", null);
			while (cursor.moveToNext())
			{
				builder.append(cursor.getString(0)).append(',').append(cursor.getString(1)).append(',').append(cursor.getString(2)).append(',').append(cursor.getString(3)).append(';');
			}
			cursor.close();
			return builder.toString();
		}
	}

	@Test
	public void contactsAreComposedAndRestoredAndOneAlreadyThereIsNotDoubled() throws Exception
	{
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
		FakeContactsProvider contacts = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
		contacts.add("Alice", "13800000001", "alice@example.com");
		contacts.add("Bob", "13800000002", "bob@example.com");
		String before = contacts.dump();
		assertEquals(6, before.split(";").length);

		final ArrayList<ResultDialog.ResultEntity> sent = new ArrayList<ResultDialog.ResultEntity>();
		final CountDownLatch composed = new CountDownLatch(1);
		BackupEngine engine = new BackupEngine(app, (BackupListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{BackupListener.class}, (proxy, method, args) -> {
					if (method.getName().equals("onBackupResult"))
					{
						sent.addAll((ArrayList<ResultDialog.ResultEntity>) args[1]);
						composed.countDown();
					}
					return null;
				}));
		engine.setEntries(new ArrayList<Integer>(List.of(1)));
		assertTrue(engine.start(null));
		assertTrue(composed.await(TestWait.BOUND_MS, TimeUnit.MILLISECONDS));
		File received = new File(app.getCacheDir(), "received_contacts");
		Files.move(sent.get(0).files.get(0).toPath(), received.toPath());

		// new phone: Bob is there already
		contacts.delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
		contacts.add("Bob", "13800000002", "bob@example.com");
		RestoreListener binder = (RestoreListener) Robolectric.buildService(RestoreService.class).create().get().onBind(null);
		Results results = new Results();
		binder.setCallback(results);
		binder.addEntries(1, new ArrayList<String>(List.of(received.getPath())));
		binder.startRestore();
		assertTrue(results.empty.await(TestWait.BOUND_MS, TimeUnit.MILLISECONDS));

		assertTrue(results.ends.get(1));
		assertEquals(before, contacts.dump());
	}

	@Test
	public void mergingKeepsTwoPeopleWhoShareANameApart() throws Exception
	{
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
		FakeContactsProvider contacts = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
		contacts.add("John", "13800000001", "john@example.com");
		contacts.add("John", "13800000001", "john@example.com");
		contacts.add("John", "13900000002", "other.john@example.com");
		contacts.add("John", "13900000002", "other.john@example.com");

		ContactCacheManager.getInstance().mergeDuplicates();

		// each pair becomes one John, and neither John's number is lost
		String dump = contacts.dump();
		String phone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
		assertTrue(dump.contains("John," + phone + ",13800000001,2;"));
		assertTrue(dump.contains("John," + phone + ",13900000002,2;"));
		assertEquals(2, dump.split(phone, -1).length - 1);
	}

	private static void idleUntil(CountDownLatch latch) throws InterruptedException
	{
		long end = System.currentTimeMillis() + TestWait.BOUND_MS;
		while (latch.getCount() > 0 && System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(0, latch.getCount());
	}

	@Test
	public void callLogBackedUpToTheLocalServerIsRestoredFromIt() throws Exception
	{
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
		FakeCallLogProvider provider = Robolectric.setupContentProvider(FakeCallLogProvider.class, CallLog.AUTHORITY);
		for (int i = 0; i < 2; i++)
			provider.add("1390000000" + i, i + 1, 1000L * (i + 1), 5);
		String before = provider.dump();
		LocalServer server = new LocalServer(File.createTempFile("stat", ".log"));
		AppServer.start(server);
		try
		{
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NetBackupService.class),
					new ComponentName(app, NetBackupService.class), Robolectric.buildService(NetBackupService.class).create().get().onBind(null));
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, RestoreService.class),
					new ComponentName(app, RestoreService.class), Robolectric.buildService(RestoreService.class).create().get().onBind(null));
			NetBackupClient client = new NetBackupClient(app);
			shadowOf(Looper.getMainLooper()).idle();
			final CountDownLatch backedUp = new CountDownLatch(1);
			client.startBackup(new ArrayList<Integer>(List.of(1024)));
			client.setBackupCallback((BackupCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[]{BackupCallback.class}, (proxy, method, args) -> {
						if (method.getName().equals("onResult")) backedUp.countDown();
						return null;
					}));
			assertTrue(client.startNetBackup());
			idleUntil(backedUp);

			provider.delete(CallLog.Calls.CONTENT_URI, null, null);
			final CountDownLatch restored = new CountDownLatch(1);
			CloudRestoreManager.getInstance().setCallback((RestoreObserver) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[]{RestoreObserver.class}, (proxy, method, args) -> {
						if (method.getName().equals("onAllRestoresFinished")) restored.countDown();
						return null;
					}));
			CloudRestoreManager.getInstance().startRestore(new ArrayList<Integer>(List.of(1024)));
			idleUntil(restored);

			assertEquals(before, provider.dump());
		} finally
		{
			server.stop();
		}
	}

	@Test
	public void cloudRestoreWhoseRequestCannotReachTheServerStillFinishesAsFailed() throws Exception
	{
		// started and stopped on the app's port, so nothing listens there
		LocalServer server = new LocalServer(File.createTempFile("stat", ".log"));
		AppServer.start(server);
		server.stop();
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, RestoreService.class),
				new ComponentName(app, RestoreService.class), Robolectric.buildService(RestoreService.class).create().get().onBind(null));
		final CountDownLatch finished = new CountDownLatch(1);
		final boolean[] succeeded = {true};
		CloudRestoreManager.getInstance().setCallback((RestoreObserver) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{RestoreObserver.class}, (proxy, method, args) -> {
					if (method.getName().equals("onAllRestoresFinished"))
					{
						succeeded[0] = (Boolean) args[0];
						finished.countDown();
					}
					return null;
				}));
		CloudRestoreManager.getInstance().startRestore(new ArrayList<Integer>(List.of(1024)));
		idleUntil(finished);

		assertFalse(succeeded[0]);
	}
}
