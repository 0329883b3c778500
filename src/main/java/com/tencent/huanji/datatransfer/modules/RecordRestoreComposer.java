/*
 * Packs the device's contacts into an AddCSPToCloudRequest for sending. A single composeOneEntity
 * call loads the contacts from ContactCacheManager, adds one contact message per usable record,
 * saves the request to the cache file for LAN transfers, and marks the composer done; getRequest
 * then hands out the built request. onStart removes an old cache file first so the save starts
 * fresh.
 */
package com.tencent.huanji.datatransfer.modules;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.contact.ContactCacheManager;
import com.tencent.huanji.protocol.jce.AddCSPToCloudRequest;
import com.tencent.huanji.protocol.jce.CSPItem;
import com.tencent.huanji.protocol.jce.RecodItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class RecordRestoreComposer extends Composer
{
	private Context context = null;
	private boolean done = false;
	private AddCSPToCloudRequest request = null;

	public RecordRestoreComposer(Context context)
	{
		super(context);
		this.done = false;
		this.context = context;
	}

	public RecordRestoreComposer(Context context,
			BackupType bakcupType) {
		super(context, bakcupType);
		this.done = false;
		this.context = context;
	}

	@Override
	public int getModuleType() {
		return 1;
	}

	@Override
	public int getCount() {
		return ContactCacheManager.getInstance().getRawContactCount();
	}

	@Override
	public String getFilePath() {
		return ContactCacheManager.getInstance().getCachePath();
	}

	/**
	 * Only for LAN transfers with at least one raw contact: makes sure the cache directory exists
	 * and deletes any earlier cache file.
	 */
	@Override
	public final void onStart() {
		super.onStart();
		int i = getCount();
		if ((BackupType.LAN == this.backupType) && (i > 0)) {
			File cacheFile = new File(getFilePath());
			File parentDir = new File(cacheFile.getParent());
			if (!parentDir.exists())
				parentDir.mkdirs();
			File oldFile = new File(getFilePath());
			if (oldFile.exists())
				oldFile.delete();
		}
	}

	@Override
	public void onEnd() {
		super.onEnd();
	}

	public int getRecordCount()
	{
		return ContactCacheManager.getInstance().getRawContactCount();
	}

	@Override
	public boolean isAfterLast() {
		return this.done;
	}

	@Override
	public boolean init() {
		return true;
	}

	/**
	 * Null until composeOneEntity has run.
	 */
	@Override
	public JceStruct getRequest() {
		return this.request;
	}

	/**
	 * Reuses the request across calls; cspMessages is replaced only when contacts load, so with
	 * none it keeps its earlier value, which is null on a new request. Records with no contact are
	 * skipped, and the call always returns true.
	 */
	@Override
	protected boolean composeOneEntity() {
		ArrayList< RecodItem > records = ContactCacheManager.getInstance().loadContacts(
				null);
		if (this.request == null)
		{
			this.request = new AddCSPToCloudRequest();
		}
		this.request.cspType = 3;
		if (records != null) {
			int i = records.size();
			if (i > 0) {
				this.request.cspMessages = new ArrayList< CSPItem >(i);
				Iterator<RecodItem> iterator = records
						.iterator();
				while (iterator.hasNext())
				{
					RecodItem record = iterator.next();
					if ((record == null) || (record.contact == null))
					{
						continue;
					}
					CSPItem item = new CSPItem(this.request.cspType, null, null, record.contact, null);
					this.request.cspMessages.add(item);

				}
			}
		}
		if (BackupType.LAN == this.backupType)
		{
			ContactCacheManager.getInstance().saveToFile(this.request);
		}
		this.done = true;
		return true;
	}
}
