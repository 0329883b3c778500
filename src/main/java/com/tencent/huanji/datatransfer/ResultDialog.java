package com.tencent.huanji.datatransfer;

import java.io.File;
import java.util.ArrayList;

/**
 * Per-type outcome of a backup run, as listed in the result dialog.
 */
public class ResultDialog
{
	public static class ResultEntity
	{
		/** type code, e.g. 1 contacts, 1024 call log, 32 pictures */
		public int type;
		public boolean succeeded;
		public int count;
		public int composedCount;
		/** what the composer produced to send: its files, or its cache file */
		public ArrayList<File> files = new ArrayList<File>();
	}
}
