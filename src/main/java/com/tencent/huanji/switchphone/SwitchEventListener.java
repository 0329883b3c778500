/*
 * Receives the Wi-Fi transfer engine's events and turns them into state changes on the
 * switch-phone manager and calls to its UI and transfer callbacks. Sent and accepted files are
 * registered in the manager's pending map under their job id. Progress and notice events look that
 * map up to find each file's type code. Per-type results build up in the item map. A type is
 * marked finished once its received count matches the announced list, or once the manager reports
 * it complete. Wi-Fi drops schedule delayed reconnects, peer errors start heartbeat checks, and a
 * stop schedules the restore-service shutdown.
 */
package com.tencent.huanji.switchphone;

import android.text.TextUtils;

import com.tencent.huanji.Global;
import com.tencent.huanji.datatransfer.RestoreController;
import com.tencent.huanji.permission.PermissionCallback;
import com.tencent.huanji.utils.EventReporter;
import com.tencent.huanji.utils.LogUtil;
import com.tencent.huanji.utils.StorageUtils;
import com.tencent.huanji.utils.TemporaryThreadManager;
import com.tencent.huanji.utils.TrafficFormatter;
import com.tencent.huanji.wifihotspot.WifiTransferCallback;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SwitchItem;
import com.tencent.huanji.wifihotspot.wifisocket.jce.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

class SwitchEventListener
		implements
			WifiTransferCallback
{
	final SwitchPhoneManager owner;

	SwitchEventListener(SwitchPhoneManager owner) {
		this.owner = owner;
		// Created once, so every Wi-Fi drop schedules the same reconnect task.
		reconnectTask = new ReconnectRunnable(SwitchEventListener.this);
	}

	private Runnable reconnectTask;

	@Override
	public void onUserJoined(UserInfo user) {
		if (user == null)
			return;

		// A join is accepted when this side is not the host, when no target user is chosen yet, or
		// when the joiner is the target. A host with a different target turns the joiner away.
		if (!owner.isHost || owner.targetUser == null
				|| owner.targetUser.userId.equals(user.userId)) {
			LogUtil.info(
					"BussinessEngine",
					"【同意客户端加入】checkConnectionIsOk:"
							+ owner.wifiEngine.hasClient(user.userId));
			owner.wifiEngine.notifyUserJoin(user);
		} else {
			owner.wifiEngine.notifyUserLeave(user);
		}
	}

	@Override
	public void onUserConnectionChanged(boolean connected, UserInfo user) {
		// Recorded for every change, whether it is a connect or a disconnect.
		SwitchPhoneManager.lastConnectTime = System.currentTimeMillis();

		if (connected) {
			if (owner.callback != null) {
				owner.callback.onUserJoined(user);
			}
		} else {
			// On disconnect, the engine records the finish before the UI is told, and the engine
			// is closed last.
			owner.wifiEngine.recordFinish();
			if (owner.callback != null) {
				owner.callback.onDisconnected();
			}
			owner.wifiEngine.close();
		}

	}

	@Override
	public void onNotice(String jobId) {
		// Only jobs registered earlier by onFileSent or startTransfer can be recorded; unknown job
		// ids are ignored.
		TransferRecord record = owner.pendingFiles.get(jobId);
		if (record != null) {
			owner.recordFile(record.path, record.name, record.type, false);

		}
	}

	@Override
	public void onFileSent(String jobId, String filePath, String category,
			String sessionId) {
		// Resets the send-progress counter, so the every-fifth-event throttling starts fresh for
		// each file.
		owner.progressTick = 0;
		int switchType = SwitchTypeUtil.getTypeCode(category);
		if (owner.transferCallback != null)
			owner.transferCallback.onTypeChanged(switchType);

		// Registered under the job id so that later progress, notice and result events can find
		// the file's type.
		owner.pendingFiles.put(jobId, new TransferRecord(filePath, category,
				filePath));

		SwitchItem item = SwitchPhoneManager.findSwitchItem(owner,
				owner.switchItems, switchType);
		// For call log (1024), contacts (1) and SMS (2), the sent file's size becomes the type's
		// total size, and a progress update is pushed with the flag true and zero counts.
		if (switchType == 1024
				|| switchType == 1
				|| switchType == 2) {
			if (item != null) {
				item.totalSize = StorageUtils.getFileSize(filePath);
			}

			if (owner.transferCallback != null)
				owner.transferCallback.onProgressUpdate(SwitchPhoneManager
						.buildProgress(owner, switchType, true, 0, 0));
		}
	}

	@Override
	public void onProgress(String taskId, long done, long total, float volume) {
		// The type code stays 0 when the task id is unknown, but progress is still reported.
		int switchType = 0;
		TransferRecord record = owner.pendingFiles.get(taskId);
		if (record != null) {
			switchType = SwitchTypeUtil.getTypeCode(record.type);

			if (owner.transferCallback != null) {
				owner.transferCallback.onTypeChanged(switchType);
			}
		}

		if (owner.transferCallback != null) {
			owner.transferCallback.onProgressUpdate(SwitchPhoneManager
					.buildProgress(owner, switchType, false, done, volume));
		}
	}

	@Override
	public void onSendProgress(String taskId, long done, long total,
			float volume) {
		int switchType = 0;
		TransferRecord record = owner.pendingFiles.get(taskId);
		if (record != null) {
			switchType = SwitchTypeUtil.getTypeCode(record.type);
		}

		// Only every fifth send-progress event is forwarded. With the counter reset to 0 by
		// onFileSent, events 5, 10, 15 and so on reach the UI.
		owner.progressTick++;

		if (owner.progressTick % 5 == 0 && owner.transferCallback != null) {
			owner.transferCallback.onProgressUpdate(SwitchPhoneManager
					.buildProgress(owner, switchType, false, done, volume));
		}
	}

	@Override
	public void onRequestReceived(String fileIds, String path, String name,
			String category, String extension) {
		owner.recordFile(path, name, category, true);
	}

	@Override
	public void onStopped() {
		// Manager state is reset first; then the final progress and the collected item map are
		// pushed.
		owner.resetState();

		if (owner.transferCallback != null) {
			// The final progress for the app type (16) is forced to full: total bytes are copied
			// into done bytes and the file count is set to 100.
			TransferProgress progress = SwitchPhoneManager.buildProgress(owner,
					16, false, 0, 0);
			progress.doneBytes = progress.totalBytes;
			progress.fileCount = 100;

			owner.transferCallback.onProgressUpdate(progress);

			owner.transferCallback.onSwitchListReady(owner.switchItems,
					owner.itemMap);
		}

		// Set before the delayed task is scheduled, because that task checks this flag before
		// stopping the restore service.
		owner.transferFinished = true;
		owner.cleanupTransfer();

	
		TemporaryThreadManager.get().startDelayed(
				new StartTransferRunnable(SwitchEventListener.this),2 * 1000);

	}

	@Override
	public void onSwitchResult(String id, String path, String category,
			String sessionId, byte state) {
		// Passes this result id to the send thread, which is waiting for a result, before the
		// per-type records are updated.
		if (owner.sendThread != null)
			owner.sendThread.onSendResult(id);

		int switchType = SwitchTypeUtil.getTypeCode(category);
		if (owner.transferCallback != null)
			owner.transferCallback.onTypeChanged(switchType);

		// The item map, and each type's lists, are created lazily on the first result for that
		// type.
		if (owner.itemMap == null)
			owner.itemMap = new HashMap<Integer, SwitchItem>();

		SwitchItem item = owner.itemMap.get(switchType);
		if (item == null) {
			item = new SwitchItem();
			item.optionType = switchType;
			owner.itemMap.put(switchType, item);
		}

		// State 2 marks a non-file result. It is counted and flagged false, but its path is not
		// added to the parameter list.
		boolean isFile = (state != 2);

		if (item.paramList == null) {
			item.paramList = new ArrayList<String>();
		}

		if (item.flagList == null) {
			item.flagList = new ArrayList<Boolean>();
		}

		// A path already in the parameter list is not counted again, but a progress update is
		// still pushed below.
		boolean isExist = SwitchPhoneManager.containsPath(owner, item.paramList, path);

		if (!isExist) {
			if (isFile)
				item.paramList.add(path);

			item.count++; // file count

			item.flagList.add(isFile); // isFile

			item.totalSize += StorageUtils.getFileSize(path);

			SwitchItem userItem = SwitchPhoneManager.findSwitchItem(owner,
					owner.switchItems, switchType);
			// Example: if the announced list says 3 items for this type, the third new result
			// enables the item, sets the type's state and fires onTypeFinished.
			if ((userItem != null && item.count == userItem.count)
					|| owner.isTypeComplete(switchType)) { // file transfer
															// finished

				item.enabled = true;

				owner.setTypeState(switchType, 0, 2);
				if (owner.transferCallback != null)
					owner.transferCallback.onTypeFinished(switchType, isFile);
			}
		}

		if (owner.transferCallback != null)
			owner.transferCallback.onProgressUpdate(SwitchPhoneManager
					.buildProgress(owner, switchType, false, 0, 0));
	}

	@Override
	public void onReady() {
		// Marking the manager paused also stops later Wi-Fi drops from scheduling reconnects, and
		// makes peer errors fail the transfer without a heartbeat check.
		owner.paused = true;
		if (owner.transferCallback != null)
			owner.transferCallback.onPause();
	}

	@Override
	public void onFailed(String id) {
		UserInfo user = owner.wifiEngine.getUserInfo(id);
		owner.removeUser(user);
	}

	@Override
	public void onSwitchListReceived(ArrayList<SwitchItem> items) {

		EventReporter.report("NewPhone_StartReceive", true);
		if (owner.switchItems == null)
			owner.switchItems = new ArrayList<SwitchItem>();
		// Both lists are cleared and refilled rather than merged, so entries from an earlier
		// announced list do not linger.
		owner.switchItems.clear();
		owner.switchItems.addAll(items);

		if (owner.receivedItems == null)
			owner.receivedItems = new ArrayList<SwitchItem>();
		owner.receivedItems.clear();
		owner.receivedItems.addAll(items);

		if (owner.callback != null)
			owner.callback.onReady();

		owner.receiving = true;
		SwitchPhoneManager.receiveStartTime = System.currentTimeMillis();

		// A new restore controller is created for each received list, but only in restore mode.
		if (owner.isRestoreMode()) {
			owner.restoreController = new RestoreController();
			owner.restoreController.setRestoreCallback(new SwitchRestoreCallback(owner));
		}

		PendingIdList.clearIds();
	}

	@Override
	public void onUserListUpdated(ArrayList<UserInfo> user) {
		if (owner.callback != null) {
			owner.callback.onUserListUpdated(user);
		}

		boolean isTarget = false;
		if (user != null && user.size() > 0 && owner.targetUser != null) {
			for (UserInfo userInfo : user) {
				if (userInfo != null && userInfo.userId.equals(owner.targetUser.userId)) {
					isTarget = true;
					break;
				}
			}
		}

		// When the target user appears in the updated list, the fail count goes up, any pending
		// heartbeat timeout is dropped and the send thread is cancelled.
		if (isTarget) {
			owner.failCount++;
			if (owner.timeoutTimer != null) {
				owner.timeoutTimer.cancel();
				owner.timeoutTimer = null;
			}

			if (owner.timeoutTask != null) {
				owner.timeoutTask.cancel();
				owner.timeoutTask = null;
			}

			if (owner.sendThread != null) {
				owner.sendThread.cancel();
			}
		}
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onServerStateChanged(boolean running) {
		// Only a server stop is forwarded to the UI; in either case the connecting flag is
		// cleared.
		if (owner.callback != null && !running) {
			owner.callback.onServerStateChanged(running);
		}
		owner.connecting = false;
	}

	@Override
	public void onConnectionChanged(boolean success) {
		if (owner.callback != null) {
			owner.callback.onServerStateChanged(success);
		}
		owner.connecting = false;
	}

	@Override
	public void onError(String id) {
		// Handled only when the failing id is the local id and an engine exists that is not in
		// client role.
		if (id.equals(owner.getLocalId())
				&& (owner.wifiEngine != null && !owner.wifiEngine
						.isClientRole())) {
			if (owner.callback != null)
				owner.callback.onPeerLost(id);

			// While closing, the engine is released and both references are dropped, which ends
			// the session instead of trying to recover.
			if (owner.closing) {
				if (owner.wifiEngine != null) {
					owner.wifiEngine.release();
				}

				owner.targetUser = null;
				owner.wifiEngine = null;

			} else {
				// When switching, paused or finished, no recovery is tried and the transfer fails
				// at once.
				if (owner.switching || owner.paused || owner.closing
						|| owner.transferFinished) {
					if (owner.transferCallback != null)
						owner.transferCallback.onTransferFailed(id);
				} else {
					// Once the fail count reaches three, the transfer fails; below that, a
					// heartbeat check runs on a worker thread.
					if (owner.failCount >= 3) {
						if (owner.transferCallback != null) {
							owner.transferCallback.onTransferFailed(id);
						}
					} else {
						TemporaryThreadManager.get().start(
								new HeartbeatRunnable(
										SwitchEventListener.this, id));
					}
				}
			}

		}
	}

	@Override
	public void onPermissionRequired(PermissionCallback callback) {
	}

	@Override
	public void onWifiStateChanged(boolean connected) {
		owner.connected = connected;
		if (owner.callback != null) {
			owner.callback.onConnectionChanged(connected);
		}
		// A reconnect is scheduled two seconds after a drop, but only while the transfer is not
		// switching, paused, closing or finished.
		if (!connected
				&& !owner.switching
				&& (!owner.paused && !owner.closing && !owner.transferFinished)) {
			TemporaryThreadManager.get().startDelayed(reconnectTask, 2000);
		}
	}

	@Override
	public byte startTransfer(String jobId, String filePath, String fileName,
			String category, String sessionId, long size) {

		// The returned state is 1 by default, 2 when free space is short, 4 when a same-size local
		// copy already exists (it is recorded as received), and 5 when a local copy exists with a
		// different size.
		byte state = 1;

		int switchType = SwitchTypeUtil.getTypeCode(category);

		// For contacts and SMS, the announced size becomes the type's total size, and a progress
		// update with the flag true is pushed.
		if (switchType == 1
				|| switchType == 2) {
			SwitchItem item = owner.getSwitchItem(switchType);
			if (item != null) {
				item.totalSize = size;
			}

			if (owner.transferCallback != null)
				owner.transferCallback.onProgressUpdate(SwitchPhoneManager
						.buildProgress(owner, switchType, true, 0, 0));
		} else if (switchType == 16 && Global.apkFlag) {
		}

		owner.pendingFiles
				.put(jobId, new TransferRecord(filePath, category, fileName));

		// If reading free space fails, it stays 0, and the space check below is skipped.
		long freeSpace = 0;
		try {
			freeSpace = TrafficFormatter.getFreeSpace();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// The file needs 20 MiB of headroom: a 100 MiB file returns 2 with 110 MiB free, but
		// passes with 130 MiB free.
		if (freeSpace > 0 && freeSpace < (size + 20 * 1024 * 1024)) {
			state = 2;
			owner.recordFile(filePath, fileName, category, false);
		} else {
			// This is null for contacts, call log and unknown types, and for a name that would
			// land outside the type directory; a null path skips the existence check.
			String reserveFileSavePath = SwitchFileUtil.getLocalFilePath(
					category, fileName, size);

			// base.apk 以所在目录名重新命名
			if ("base.apk".equals(fileName) && !TextUtils.isEmpty(filePath)) {
				// Example: /data/app/com.example-1/base.apk is scanned back to its base.apk entry,
				// steps one entry up, and is renamed com.example-1.apk. With no entry above, the
				// name stays base.apk.
				String[] arr = filePath.split("/");
				if (arr != null) {
					int index = arr.length - 1;
					while (index >= 0) {
						if ("base.apk".equals(arr[index]))
							break;
						index--;
					}
					index = index - 1;
					fileName = index >= 0 ? arr[index] + ".apk" : fileName;
					reserveFileSavePath = SwitchFileUtil.getLocalFilePath(
							category, fileName, size);
				}
			}

			// 文件是否已存在本地
			boolean isExist = !TextUtils.isEmpty(reserveFileSavePath) ? StorageUtils
					.fileExists(reserveFileSavePath) : false;

			if (isExist) {
				File finalFile = new File(reserveFileSavePath);
				// 判断文件大小是否和目标文件的大小一致
				if (finalFile.length() == size) {
					state = 4;
					owner.recordFile(reserveFileSavePath, fileName, category, true);
				} else {
					state = 5;
				}
			}
		}

		return state;
	}

	@Override
	public void onUserStatus(String id, boolean statusCharged) {
		if (owner.callback != null) {
			owner.callback.onUserStatus(id, statusCharged);
		}
	}

	@Override
	public void onFileReceived(String path, String path2) {
		// When no UI callback is set, the file is requested only while receiving.
		if (owner.callback != null) {
			owner.callback.onFileReceived(path, path2);
		} else {
			if (owner.receiving)
				owner.requestFile(path2);
		}

	}

}
