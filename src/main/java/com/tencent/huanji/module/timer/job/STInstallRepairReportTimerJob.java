/*
 * Reports install logs through STManager every 180 seconds. It schedules itself with a repeating
 * elapsed-realtime alarm rather than TimerManager's handler loop, so schedule does not run the
 * report at once.
 */
package com.tencent.huanji.module.timer.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.module.timer.SimpleBaseScheduleJob;
import com.tencent.huanji.receiver.ScheduleJobReceiver;
import com.tencent.huanji.st.STManager;

public class STInstallRepairReportTimerJob extends SimpleBaseScheduleJob {
	public static STInstallRepairReportTimerJob instance;

	public static synchronized STInstallRepairReportTimerJob getInstance() {
		if (instance == null) {
			instance = new STInstallRepairReportTimerJob();
		}
		return instance;
	}

	public int getDelaySeconds() {
		return 180;
	}

	@Override
	public void execute() {
		STManager.getInstance().reportInstallLogs();
	}

	/**
	 * 使用AlarmManager进行周期定时
	 */
	@Override
	public void schedule(){
		PendingIntent pendingIntent = ScheduleJobReceiver.getPendingIntent(AstApp.getContext(),
				this, PendingIntent.FLAG_UPDATE_CURRENT);

		int intervalMills = getDelaySeconds() * 1000;
		long firstTriggerDelay = intervalMills;
		// Aligns the first trigger to the next multiple of the interval on the boot clock: at
		// elapsed 500000, 500000 % 180000 = 140000, so the first trigger comes 40000 ms later.
		if (intervalMills > 0) {
			firstTriggerDelay = intervalMills - SystemClock.elapsedRealtime()
					% intervalMills;
		}
		AlarmManager alarmManager = (AlarmManager) AstApp.getContext().getSystemService(
				Context.ALARM_SERVICE);
		try {
			// ELAPSED_REALTIME does not wake the device, and any failure is swallowed.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
					SystemClock.elapsedRealtime() + firstTriggerDelay,
					intervalMills, pendingIntent);
		} catch (Throwable ex) {
		}
	}
}
