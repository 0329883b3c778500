package com.tencent.huanji.datatransfer.modules;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.CSPItem;
import com.tencent.huanji.protocol.jce.ShortMessage;
import com.tencent.huanji.utils.JceUtils;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * SMS in one step, like the call log: on the old phone all messages go into one request file
 * (cspType 1); on the new phone (setRestoreFile) that file's messages are inserted, skipping any
 * already there. A query or insert the system refuses (no permission, not the default SMS app)
 * composes nothing, so the type is reported as failed.
 */
public class SmsComposer extends Composer
{
	static final Uri SMS_URI = Uri.parse("content://sms");
	static final String[] COLUMNS = { "address", "date", "read", "type", "body", "subject", "locked" };
	private String restoreFile;
	private boolean done;

	public SmsComposer(Context context)
	{
		super(context);
	}

	public void setRestoreFile(String path)
	{
		restoreFile = path;
	}

	public int getRecordCount()
	{
		Cursor cursor = null;
		try
		{
			cursor = context.getContentResolver().query(SMS_URI, new String[] { "_id" }, null, null, null);
			return cursor == null ? 0 : cursor.getCount();
		} catch (Exception e)
		{
			return 0;
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	@Override
	public String getFilePath()
	{
		return context.getFilesDir().getAbsolutePath() + File.separator + "sms" + File.separator + "sms_cache";
	}

	@Override
	public boolean init()
	{
		return true;
	}

	@Override
	public boolean isAfterLast()
	{
		return done;
	}

	@Override
	public int getCount()
	{
		if (restoreFile != null)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (!StorageUtils.readFile(restoreFile, out))
			{
				return 0;
			}
			AddCSPToCloudRequest request = (AddCSPToCloudRequest) JceUtils.parse(out.toByteArray(), AddCSPToCloudRequest.class);
			return request == null || request.cspMessages == null ? 0 : request.cspMessages.size();
		}
		return getRecordCount();
	}

	@Override
	public int getModuleType()
	{
		return 2;
	}

	@Override
	protected boolean composeOneEntity()
	{
		done = true;
		try
		{
			return restoreFile == null ? backup() : restore();
		} catch (Exception e)
		{
			LogUtil.warn("SmsComposer", "sms " + (restoreFile == null ? "backup" : "restore") + " failed: " + e);
			return false;
		}
	}

	private boolean backup()
	{
		AddCSPToCloudRequest request = new AddCSPToCloudRequest();
		request.cspType = 1;
		request.cspMessages = new ArrayList<CSPItem>();
		Cursor cursor = context.getContentResolver().query(SMS_URI, COLUMNS, null, null, "date");
		if (cursor == null)
		{
			return false;
		}
		while (cursor.moveToNext())
		{
			ShortMessage sm = new ShortMessage(cursor.getString(0), cursor.getLong(1), cursor.getInt(2), cursor.getInt(3),
					cursor.getString(4), cursor.getString(5), cursor.getInt(6));
			request.cspMessages.add(new CSPItem(1, sm, null, null, null));
		}
		cursor.close();
		return StorageUtils.writeFile(JceUtils.toByteArray(request), getFilePath());
	}

	private boolean restore()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!StorageUtils.readFile(restoreFile, out))
		{
			return false;
		}
		AddCSPToCloudRequest request = (AddCSPToCloudRequest) JceUtils.parse(out.toByteArray(), AddCSPToCloudRequest.class);
		if (request == null || request.cspMessages == null)
		{
			return false;
		}
		for (CSPItem item : request.cspMessages)
		{
			ShortMessage sm = item.sm;
			if (sm == null)
			{
				continue;
			}
			Cursor cursor = context.getContentResolver().query(SMS_URI, new String[] { "_id" }, "address=? AND date=? AND body=?",
					new String[] { sm.address, String.valueOf(sm.date), sm.body }, null);
			boolean exists = cursor != null && cursor.getCount() > 0;
			if (cursor != null)
			{
				cursor.close();
			}
			if (!exists)
			{
				ContentValues values = new ContentValues();
				values.put("address", sm.address);
				values.put("date", sm.date);
				values.put("read", sm.read);
				values.put("type", sm.type);
				values.put("body", sm.body);
				values.put("subject", sm.subject);
				values.put("locked", sm.locked);
				if (context.getContentResolver().insert(SMS_URI, values) == null)
				{
					return false;
				}
			}
		}
		return true;
	}
}
