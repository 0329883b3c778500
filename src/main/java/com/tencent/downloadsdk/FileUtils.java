/*
 * Static helpers for a download's final file and its temp file, which is the final path with
 * ".yyb" appended; an empty or null name makes each helper do nothing or return false.
 */
package com.tencent.downloadsdk;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

	public static void deleteFileWithTemp(String fileName) {
		if (!TextUtils.isEmpty(fileName)) {
			deleteFile(fileName + ".yyb");
			deleteFile(fileName);
		}
	}

	/**
	 * Checks the final file, or the temp file when the final one is absent, and reports unchanged
	 * when its time is within 3000 ms; a lastModified of zero or less gives false.
	 */
	public static boolean isFileUnchanged(
			String fileName, long lastModified) {
		if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(fileName)
				&& lastModified > 0) {
			File file = new File(fileName);
			if (!file.exists()) {
				fileName += ".yyb";
				file = new File(fileName);
			}
			if (file.exists()) {
				return Math.abs(file.lastModified() - lastModified) <= 3000;
			}
		}
		return false;
	}

	public static void deleteTempFile(String fileName) {
		if (!TextUtils.isEmpty(fileName)) {
			deleteFile(fileName + ".yyb");
		}
	}

	public static boolean deleteFile(String fileName) {
		if (!TextUtils.isEmpty(fileName)) {
			File file = new File(fileName);
			if (file.exists() && file.isFile()) {
				return file.delete();
			}
		}
		return false;
	}

}
