package com.tencent.huanji.utils;

public class EventReporter {

	public static void report(String str) {
		report(str, true);
	}

	/**
	 * The default timeout is -1 and realtime is true.
	 */
	public static void report(String str, boolean z) {
		report(str, z, -1L, true, new String[0]);
	}

	public static void report(String str, boolean z, String... strArr) {
		report(str, z, -1L, true, strArr);
	}

	public static void report(String str, boolean z, long j, String... strArr) {
		report(str, z, j, true, strArr);
	}

	public static void report(String str, boolean z, long j, boolean z2, String... strArr) {
		// The report is built and sent on a worker thread, so the caller never blocks.
		TemporaryThreadManager.get().start(new ReportTask(z, strArr, str, j, z2));
	}
}
