/*
 * Reports a local backup's progress: each composer's start and item count, then either a result
 * with two result-entity lists or a stop.
 */
package com.tencent.huanji.datatransfer;

import com.tencent.huanji.datatransfer.modules.Composer;

import java.util.ArrayList;

public interface BackupListener {
	void onComposerStart(Composer composer);
	
	void onComposerProgress(Composer composer, int count);
	
	//备份结束
	void onBackupResult(BackupEngine.BackupResultType backupResult, ArrayList<ResultDialog.ResultEntity> result, ArrayList<ResultDialog.ResultEntity> result2);

	//备份停止
	void onBackupStopped();
}
