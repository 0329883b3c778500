/*
 * The overloads fill in defaults (enabled true, timeout -1, realtime true, no extras) and funnel
 * into one method. That method builds a ReportTask and passes it to TemporaryThreadManager's
 * start.
 */
package com.tencent.huanji.utils;

public class EventReporter {

	public static void report(String eventName) {
		report(eventName, true);
	}

	public static void report(String eventName, boolean enabled) {
		report(eventName, enabled, -1L, true, new String[0]);
	}

	public static void report(String eventName, boolean enabled, String... extras) {
		report(eventName, enabled, -1L, true, extras);
	}

	public static void report(String eventName, boolean enabled, long timeoutMs, String... extras) {
		report(eventName, enabled, timeoutMs, true, extras);
	}

	public static void report(String eventName, boolean enabled, long timeoutMs, boolean realtime, String... extras) {
		TemporaryThreadManager.get().start(new ReportTask(enabled, extras, eventName, timeoutMs, realtime));
	}
}
