package com.tencent.huanji.datatransfer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.calllog.CallLogManager;
import com.tencent.huanji.contact.ContactCacheManager;
import com.tencent.huanji.datatransfer.modules.BackupType;
import com.tencent.huanji.datatransfer.modules.CallRecordRestoreComposer;
import com.tencent.huanji.datatransfer.modules.Composer;
import com.tencent.huanji.datatransfer.modules.NewContactRestoreComposer;
import com.tencent.huanji.datatransfer.modules.SettingRestoreComposer;
import com.tencent.huanji.datatransfer.modules.SmsComposer;
import com.tencent.huanji.switchphone.RestoreQueueListener;
import com.tencent.huanji.switchphone.RestoreQueueThread;
import com.tencent.huanji.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Restores received contacts (1), SMS (2), call log (1024) and settings (4096) into the system on a
 * RestoreQueueThread, one composer per type; a composer's getModuleType() is its type code.
 */
public class RestoreService extends Service implements ComposerListener, RestoreQueueListener
{
	private final RestoreBinder binder = new RestoreBinder();
	private final ArrayList<Composer> pending = new ArrayList<Composer>();
	private RestoreQueueThread thread;
	private RestoreCallback callback;
	private int queued;

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onDestroy()
	{
		if (thread != null)
		{
			thread.quit();
		}
		super.onDestroy();
	}

	/** LAN files are copied to the cache file the composer reads; null for a type with no restore. */
	Composer createComposer(int key, ArrayList<String> paths)
	{
		String cache;
		Composer composer;
		if (key == 1)
		{
			composer = new NewContactRestoreComposer(this);
			cache = ContactCacheManager.getInstance().getCachePath();
		} else if (key == 1024)
		{
			composer = new CallRecordRestoreComposer(this);
			cache = CallLogManager.getInstance().getJceCachePath();
		} else if (key == 2 && paths != null && paths.size() > 0)
		{
			SmsComposer sms = new SmsComposer(this);
			sms.setRestoreFile(paths.get(0));
			return sms;
		} else if (key == 4096)
		{
			SettingRestoreComposer settings = new SettingRestoreComposer(this);
			settings.setFilePaths(paths);
			return settings;
		} else
		{
			return null;
		}
		if (paths != null && paths.size() > 0 && !paths.get(0).equals(cache))
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (StorageUtils.readFile(paths.get(0), out))
			{
				StorageUtils.writeFile(out.toByteArray(), cache);
			}
		}
		return composer;
	}

	synchronized void add(Composer composer)
	{
		if (composer == null)
		{
			return;
		}
		composer.setListener(this);
		queued++;
		if (thread != null)
		{
			thread.enqueue(composer);
		} else
		{
			pending.add(composer);
		}
	}

	@Override
	public void onComposeStart(Composer composer)
	{
		if (callback != null)
		{
			callback.onComposerStart(composer.getModuleType());
		}
	}

	@Override
	public void onEntityComposed(Composer composer, boolean ok)
	{
	}

	@Override
	public void onComposeEnd(Composer composer, boolean ok)
	{
		if (callback != null)
		{
			callback.onRestoreEnd(composer.getModuleType(), ok, composer.getCount(), composer.getComposedCount());
		}
	}

	@Override
	public void onQueueEmpty()
	{
		if (callback != null && queued > 0)
		{
			callback.onRestoreQueueEmpty();
		}
	}

	@Override
	public void onQueueNotEmpty()
	{
	}

	class RestoreBinder extends Binder implements RestoreListener
	{
		@Override
		public void startRestore()
		{
			synchronized (RestoreService.this)
			{
				if (thread != null)
				{
					return;
				}
				thread = new RestoreQueueThread();
				thread.setListener(RestoreService.this);
				for (Composer composer : pending)
				{
					thread.enqueue(composer);
				}
				pending.clear();
			}
			thread.start();
		}

		@Override
		public void setCallback(RestoreCallback restoreCallback)
		{
			callback = restoreCallback;
		}

		@Override
		public void addEntries(int key, ArrayList<String> values)
		{
			add(createComposer(key, values));
		}

		@Override
		public void addRestoreData(int key, ArrayList<? extends JceStruct> values)
		{
			Composer composer = createComposer(key, null);
			if (composer != null)
			{
				composer.setBackupType(BackupType.WAN);
				composer.setRestoreData(values);
			}
			add(composer);
		}
	}
}
