/*
 * Coordinates a cloud restore of several data types. startRestore records the pending types, maps
 * each type to a category and sends one CSP request per category through the engine, keeping
 * request id to type in requestIdToType. CspResponseCallback handles the replies: it gathers items
 * page by page and hands them to the RestoreController. RestoreListener receives each type's
 * outcome, drains pendingTypes and fills typeResults. Observer notifications are posted to the
 * main thread's handler, and only when a callback is set.
 */
package com.tencent.huanji.manager;

import com.tencent.huanji.datatransfer.RestoreCallback;
import com.tencent.huanji.datatransfer.RestoreController;
import com.tencent.huanji.module.CloudCSPEngine;
import com.tencent.huanji.module.callback.CSPCallback;
import com.tencent.huanji.protocol.jce.CSPItem;
import com.tencent.huanji.utils.HandlerUtils;
import com.tencent.huanji.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CloudRestoreManager {
	private static CloudRestoreManager instance = null;
	/**
	 * Types of the current run that have not yet ended; startRestore clears and refills it, and
	 * RestoreListener removes one entry per ended type.
	 */
	ArrayList<Integer> pendingTypes;
	// request id of a pending CSP request -> data type it was issued for
	HashMap<Integer, Integer> requestIdToType;
	/**
	 * Items gathered so far for each type across result pages; a type's entry is removed once its
	 * last page is queued.
	 */
	HashMap<Integer, ArrayList<CSPItem>> cspItemsByType;
	/**
	 * Outcome per ended type; startRestore does not clear it, so RestoreListener's any-success
	 * check sees every entry stored so far.
	 */
	HashMap<Integer, Boolean> typeResults;
	/**
	 * Created on the first startRestore and reused by later runs.
	 */
	RestoreController restoreManager;
	RestoreObserver callback;
	CloudCSPEngine eventBus;
	private CSPCallback responseListener;
	RestoreCallback restoreListener;

	private CloudRestoreManager() {
		this.pendingTypes = new ArrayList();
		this.requestIdToType = new HashMap();
		this.cspItemsByType = new HashMap();
		this.typeResults = new HashMap();
		this.responseListener = new CspResponseCallback(this);
		this.restoreListener = new RestoreListener(this);
		this.eventBus = new CloudCSPEngine();
		this.eventBus.register(this.responseListener);
	}

	/**
	 * Lazily created under the class lock, so the constructor registers the response listener with
	 * the engine only once.
	 */
	public static synchronized CloudRestoreManager getInstance() {
		if (instance == null) {
			instance = new CloudRestoreManager();
		}
		return instance;
	}

	public void setCallback(RestoreObserver observer) {
		this.callback = observer;
	}

	/**
	 * A null or empty list only logs and leaves all state untouched; otherwise pendingTypes is
	 * replaced, not appended to.
	 */
	public void startRestore(ArrayList<Integer> typeList) {
		if ((typeList == null) || (typeList.size() == 0)) {
			LogUtil.info("restorelog", "【CloudRestoreManager】startRestore. typeList is empty!");
		} else {
			this.pendingTypes.clear();
			this.pendingTypes.addAll(typeList);
			if (this.restoreManager == null) {
				this.restoreManager = new RestoreController();
			}
			// The listener is attached before any request is sent, so replies and failures can end
			// types through it.
			this.restoreManager.setRestoreCallback(this.restoreListener);
			if (this.callback != null) {
				// The observer hears onQueueEmpty before any request goes out.
				this.callback.onQueueEmpty();
			}
			for (Integer type : typeList) {
				int category = toRestoreCategory(type.intValue());
				// Example: typeList [1, 1024] sends two requests, for categories 3 and 2; a type
				// such as 8 maps to 0 and is skipped without a request.
				if (category <= 0) {
					continue;
				}
				// The key is the id that requestCsp returns; CspResponseCallback looks up the type
				// by that id.
				this.requestIdToType.put(Integer.valueOf(eventBus.requestCsp(category)), type);
			}
		}
	}

	/**
	 * Maps 1 to 3, 2 to 1, 16 to 4 and 1024 to 2; any other type gives 0, which callers treat as
	 * not requestable.
	 */
	public int toRestoreCategory(int type) {
		int category = 0;
		switch (type) {
		case 1:
			category = 3;
			break;
		case 2:
			category = 1;
			break;
		case 16:
			category = 4;
			break;
		case 1024:
			category = 2;
		}

		return category;
	}

	/**
	 * The values are captured in a Runnable, so the observer runs on the main thread with them.
	 */
	final void postRestoreEnd(int type, boolean succeeded, int allCount, int restoreCount) {
		if (this.callback != null) {
			HandlerUtils.getMainHandler().post(
					new RestoreEndNotifier(this, type, succeeded, allCount, restoreCount));
		}
	}

	/**
	 * Like postRestoreEnd, this reports the overall result on the main thread.
	 */
	void postQueueEmpty(boolean succeeded) {
		if (this.callback != null) {
			HandlerUtils.getMainHandler().post(new QueueEmptyNotifier(this, succeeded));
		}
	}
}
