/*
 * Receives the restore controller's events for CloudRestoreManager. Each ended type is removed
 * from pendingTypes, its result is posted to the observer and stored in typeResults. When no type
 * is left pending, it posts one overall outcome that is true if any stored result succeeded.
 */
package com.tencent.huanji.manager;

import com.tencent.huanji.datatransfer.RestoreCallback;
import com.tencent.huanji.utils.LogUtil;

import java.util.Iterator;

class RestoreListener implements RestoreCallback {
	final CloudRestoreManager owner;

	RestoreListener(CloudRestoreManager manager) {
		this.owner = manager;
	}

	@Override
	public void onRestoreQueueEmpty() {
		LogUtil.info("restorelog",
				"【CloudRestoreManager】onRestoreQueueEmpty.");
	}

	@Override
	public void onRestoreEnd(int type, boolean succeeded, int allCount, int restoreCount) {
		LogUtil.debug(
				"restorelog",
				"【CloudRestoreManager】onRestoreEnd. type:" + type + ", result:"
						+ succeeded + ", allCount:" + allCount + ", restoreCount:"
						+ restoreCount);
		// Integer.valueOf makes this remove(Object), which removes the type value; remove(int)
		// would remove by list index.
		this.owner.pendingTypes.remove(Integer.valueOf(type));
		this.owner.postRestoreEnd(type, succeeded, allCount, restoreCount);
		this.owner.typeResults.put(Integer.valueOf(type), Boolean.valueOf(succeeded));
		// Example: with types [1, 2], where 1 fails and 2 succeeds, the second end empties the
		// list and the final outcome is true.
		if (this.owner.pendingTypes.size() == 0) {
			boolean anySucceeded = false;
			// One true value is enough; the loop keeps going after finding one, which does not
			// change the result.
			Iterator<Boolean> iterator = this.owner.typeResults.values().iterator();
			while (iterator.hasNext()) {
				if (iterator.next().booleanValue()) {
					anySucceeded = true;
				}
			}

			this.owner.postQueueEmpty(anySucceeded);
		}
	}

	@Override
	public void onComposerStart(int type) {
		LogUtil.debug("restorelog", "【CloudRestoreManager】onComposerStart. type:"
				+ type);
	}
}
