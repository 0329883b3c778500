/*
 * Lazily created singleton holding a five-thread scheduled pool for background work. Tasks can run
 * at once, after a delay, or with a timeout whose cancel is posted to the main-thread handler.
 */
package com.tencent.huanji.utils;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TemporaryThreadManager {

	public static TemporaryThreadManager _instance;

	public ScheduledExecutorService executor;

	private TemporaryThreadManager() {
		try {
			// If creating the pool throws, the error is logged and one more attempt is made with a
			// differently named factory; a second failure propagates out of get.
			executor = Executors.newScheduledThreadPool(5,
					new NamedThreadFactory("temporary"));
		} catch (Throwable e) {
			LogUtil.e("TemporaryThreadManager", "Alex, new fixed thread pool failed: " + e.getMessage(), e);
			executor = Executors.newScheduledThreadPool(5,
					new NamedThreadFactory("temporary_exp"));
		}
	}

	public static synchronized TemporaryThreadManager get() {
		if (_instance == null) {
			_instance = new TemporaryThreadManager();
		}
		return _instance;
	}

	/**
	 * Any failure to submit is swallowed and the task never runs, whereas startDelayed lets such
	 * failures propagate.
	 */
	public void start(Runnable command) {
		try {
			executor.submit(command);
		} catch (Throwable th) {
		}
	}

	public void startDelayed(Runnable command, long millseconds) {
		executor.schedule(command, millseconds, TimeUnit.MILLISECONDS);
	}

	/**
	 * The CancelTask cancels the submitted task itself once the timeout has passed.
	 */
	public <T> Future<T> start(Callable<T> command, int second) {
		// The FutureTask itself is returned, so callers cancel or wait on the same object the pool
		// runs; the timeout is second * 1000 ms.
		FutureTask<T> futureTask = new FutureTask<T>(command);
		executor.submit(futureTask);
		mTimeoutHandler.postDelayed(new CancelTask(this, futureTask), second * 1000);
		return futureTask;
	}
	
	public Handler mTimeoutHandler = HandlerUtils.getMainHandler();
}
