/*
 * Starts auto download through WiseDownloadManager and keeps an RTC_WAKEUP alarm set for the next
 * time point taken from the auto-download config. Time points are nine-digit strings read as
 * HHMMSSmmm. getNextTriggerTime picks the first one still ahead today, or else the first one
 * tomorrow. scheduleAlarm hands that time to AlarmManager through the PendingIntent that
 * ScheduleJobReceiver builds for this job. execute starts the download and sets the alarm again,
 * while scheduleNext only sets the alarm.
 */
package com.tencent.huanji.module.timer.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.huanji.AstApp;
import com.tencent.huanji.manager.TextValidator;
import com.tencent.huanji.module.timer.TimePointJob;
import com.tencent.huanji.module.wisedownload.WiseDownloadManager;
import com.tencent.huanji.protocol.jce.AutoDownloadCfg;
import com.tencent.huanji.protocol.jce.AutoDownloadPolicy;
import com.tencent.huanji.receiver.ScheduleJobReceiver;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutoDownloadTimerJob
  implements TimePointJob
{
  public static AutoDownloadTimerJob instance;
  
  public static synchronized AutoDownloadTimerJob getInstance()
  {
    if (instance == null) {
      instance = new AutoDownloadTimerJob();
    }
    return instance;
  }
  
  public int getJobId()
  {
    return getClass().getSimpleName().hashCode();
  }
  
  public boolean isEnabled()
  {
    return true;
  }
  
  public void execute()
  {
    WiseDownloadManager.getInstance().startAutoDownload();
    scheduleAlarm(true);
  }
  
  public void scheduleNext()
  {
    scheduleAlarm(false);
  }
  
  public void cancelAlarm()
  {
    try
    {
      // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before it builds this one;
      // any Throwable is printed.
      PendingIntent pendingIntent = ScheduleJobReceiver.getPendingIntent(AstApp.getContext(), this, PendingIntent.FLAG_CANCEL_CURRENT);
      ((AlarmManager)AstApp.getContext().getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
  
  /**
   * Takes exactly nine digits; anything else gives 0. A leading '0' is stripped before parsing. A
   * non-numeric value gives 0.
   */
  public int parseTimeToInt(String time)
  {
    int value = 0;
    if ((!TextUtils.isEmpty(time)) && (time.length() == 9))
    {
      if ('0' == time.charAt(0)) {
        try
        {
          value = Integer.valueOf(time.substring(1, time.length())).intValue();
        }
        catch (NumberFormatException e)
        {
          e.printStackTrace();
        }
      } else {
        try
        {
          value = Integer.valueOf(time).intValue();
        }
        catch (NumberFormatException e)
        {
          e.printStackTrace();
        }
      }
      return value;
    }
    return 0;
  }
  
  public long getNextTriggerTime(boolean afterRun, long now)
  {
    List<String> times = null;
    AutoDownloadCfg cfg = TextValidator.getInstance().getAutoDownloadCfg();
    if (cfg != null)
    {
      Map<Integer, AutoDownloadPolicy> policies = cfg.policies;
      if (policies != null)
      {
        // Time points come from the appNames list of the policy stored under key 2.
        AutoDownloadPolicy policy = policies.get(2);
        if (policy != null) {
          times = policy.appNames;
        }
      }
    }
    if ((times != null) && (!times.isEmpty()))
    {
      long currentTime = System.currentTimeMillis();
      String first = times.get(0);
      Iterator<String> iterator = times.iterator();
      while (iterator.hasNext())
      {
        String time = iterator.next();
        // Returns the first entry in list order that is still ahead of now, which is the earliest
        // only when the list is ascending; an unparsable entry maps to 0 and never matches.
        if (currentTime < toMillis(time, false)) {
          return toMillis(time, false);
        }
      }
      // all time points of today have passed: take the first one on the next day
      return toMillis(first, true);
    }
    return 0L;
  }
  
  public Calendar toCalendar(int time)
  {
    // Example: 83000000 (from 083000000) gives hour 8, minute 30, second 0 and millisecond 0, on
    // today's date in the default time zone.
    int hour = time / 10000000;
    time %= 10000000;
    int minute = time / 100000;
    time %= 100000;
    int second = time / 1000;
    time %= 1000;
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, second);
    calendar.set(Calendar.MILLISECOND, time);
    return calendar;
  }
  
  public long toMillis(String time, boolean nextDay)
  {
    int value = parseTimeToInt(time);
    // A value of 0 marks an unparsable string and yields 0, which scheduleAlarm treats as no
    // alarm.
    if (value == 0) {
      return 0L;
    }
    Calendar calendar = toCalendar(value);
    if (nextDay) {
      // Calendar is lenient by default, so a day past the end of the year rolls into the next
      // year.
      calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
    }
    return calendar.getTimeInMillis();
  }
  
  public void scheduleAlarm(boolean afterRun)
  {
    long triggerTime = getNextTriggerTime(afterRun, System.currentTimeMillis());
    // A result of 0, from missing config or an unparsable first time, sets no alarm and leaves any
    // earlier alarm in place.
    if (triggerTime > 0L) {
      try
      {
        // Building the PendingIntent with FLAG_CANCEL_CURRENT and then calling set replaces any
        // alarm set earlier for this job.
        PendingIntent pendingIntent = ScheduleJobReceiver.getPendingIntent(AstApp.getContext(), this, PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager)AstApp.getContext().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
