/*
 * A plain holder of package-visible state, mode, status and the current composer.
 */
package com.tencent.huanji.datatransfer;

import com.tencent.huanji.datatransfer.modules.Composer;

public class BackupSession {
	int state;
	int mode;
	int status;
	Composer composer;
}
