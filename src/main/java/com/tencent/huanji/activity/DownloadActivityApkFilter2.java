/*
 * Accepts a file name only when its lowercased form ends in .apk, so App.Apk passes and app.zip is
 * rejected.
 */
package com.tencent.huanji.activity;

import java.io.File;
import java.io.FilenameFilter;

class DownloadActivityApkFilter2 implements FilenameFilter{

	final DownloadActivity activity;

	DownloadActivityApkFilter2(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".apk");
    }

}
