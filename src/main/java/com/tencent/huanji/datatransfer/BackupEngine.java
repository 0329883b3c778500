package com.tencent.huanji.datatransfer;

import android.content.Context;

import com.tencent.huanji.datatransfer.modules.AppBackupComposer;
import com.tencent.huanji.datatransfer.modules.AudioFileComposer;
import com.tencent.huanji.datatransfer.modules.BackupType;
import com.tencent.huanji.datatransfer.modules.CallRecordBackupComposer;
import com.tencent.huanji.datatransfer.modules.Composer;
import com.tencent.huanji.datatransfer.modules.DocumentFileComposer;
import com.tencent.huanji.datatransfer.modules.ImageFileComposer;
import com.tencent.huanji.datatransfer.modules.RecordRestoreComposer;
import com.tencent.huanji.datatransfer.modules.SmsComposer;
import com.tencent.huanji.datatransfer.modules.VideoFileComposer;
import com.tencent.huanji.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs one composer per chosen type on its own thread (init, onStart, composeNext until
 * isAfterLast, onEnd) and reports to its BackupListener; each ended composer becomes a
 * ResultEntity in the result or the error list.
 */
public class BackupEngine implements ComposerListener
{
	public enum BackupResultType
	{
		SUCCESS, PARTIAL, FAILED, CANCELLED
	}

	private final Context context;
	private BackupListener listener;
	private ArrayList<Integer> entries = new ArrayList<Integer>();
	private final HashMap<Integer, ArrayList<String>> entryNames = new HashMap<Integer, ArrayList<String>>();
	private BackupType backupType = BackupType.LAN;
	private final ArrayList<ResultDialog.ResultEntity> results = new ArrayList<ResultDialog.ResultEntity>();
	private final ArrayList<ResultDialog.ResultEntity> errors = new ArrayList<ResultDialog.ResultEntity>();
	private volatile boolean cancelled;
	private Thread thread;

	public BackupEngine(Context context, BackupListener listener)
	{
		this.context = context;
		this.listener = listener;
	}

	public void setEntries(ArrayList<Integer> list)
	{
		entries = new ArrayList<Integer>(list);
		entryNames.clear();
	}

	public void setEntryNames(int type, ArrayList<String> names)
	{
		entryNames.put(type, names);
	}

	public void setListener(BackupListener listener)
	{
		this.listener = listener;
	}

	public void setBackupType(BackupType type)
	{
		backupType = type;
	}

	/** false when nothing is chosen or a run is still going. */
	public synchronized boolean start(String key)
	{
		if (entries.isEmpty() || (thread != null && thread.isAlive()))
		{
			return false;
		}
		cancelled = false;
		results.clear();
		errors.clear();
		thread = new Thread("BackupEngine")
		{
			@Override
			public void run()
			{
				runAll();
			}
		};
		thread.start();
		return true;
	}

	public void cancel()
	{
		cancelled = true;
	}

	public void finish()
	{
		cancelled = true;
		listener = null;
	}

	Composer createComposer(int type)
	{
		switch (type)
		{
		case 1:
			return new RecordRestoreComposer(context, backupType);
		case 2:
			return new SmsComposer(context);
		case 1024:
			return new CallRecordBackupComposer(context, backupType);
		case 16:
			return new AppBackupComposer(context);
		case 32:
			return new ImageFileComposer(context);
		case 128:
			return new AudioFileComposer(context);
		case 2048:
			return new VideoFileComposer(context);
		case 4096:
			return new DocumentFileComposer(context);
		default:
			return null;
		}
	}

	void runAll()
	{
		for (int type : entries)
		{
			if (cancelled)
			{
				break;
			}
			Composer composer = createComposer(type);
			if (composer == null)
			{
				ResultDialog.ResultEntity entity = new ResultDialog.ResultEntity();
				entity.type = type;
				errors.add(entity);
				continue;
			}
			composer.setBackupType(backupType);
			composer.setBackupPath(StorageUtils.getTempDir());
			composer.setEntryNames(entryNames.get(type));
			composer.setListener(this);
			if (composer.init())
			{
				composer.onStart();
				while (!cancelled && !composer.isAfterLast())
				{
					composer.composeNext();
				}
			}
			composer.onEnd();
		}
		BackupListener l = listener;
		if (l == null)
		{
			return;
		}
		BackupResultType type = cancelled ? BackupResultType.CANCELLED : errors.isEmpty() ? BackupResultType.SUCCESS
				: results.isEmpty() ? BackupResultType.FAILED : BackupResultType.PARTIAL;
		l.onBackupResult(type, results, errors);
	}

	@Override
	public void onComposeStart(Composer composer)
	{
		BackupListener l = listener;
		if (l != null)
		{
			l.onComposerStart(composer);
		}
	}

	@Override
	public void onEntityComposed(Composer composer, boolean ok)
	{
		BackupListener l = listener;
		if (l != null)
		{
			l.onComposerProgress(composer, composer.getComposedCount());
		}
	}

	/** Composer.onEnd reports only when a listener is set, which this engine always is. */
	@Override
	public void onComposeEnd(Composer composer, boolean ok)
	{
		ResultDialog.ResultEntity entity = new ResultDialog.ResultEntity();
		entity.type = composer.getModuleType();
		entity.succeeded = ok;
		entity.count = composer.getCount();
		entity.composedCount = composer.getComposedCount();
		if (composer.getFiles() != null)
		{
			entity.files.addAll(composer.getFiles());
		} else if (composer.getFilePath() != null)
		{
			entity.files.add(new File(composer.getFilePath()));
		}
		(ok ? results : errors).add(entity);
	}
}
