package com.tencent.huanji.module.timer.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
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

/**
 * Fires auto download at time points from policy 2, chained through one alarm at a time.
 */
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
    // Arms the alarm for the next time point after the one just run.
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
      // Uses the same request code and intent as scheduleAlarm, so this cancels that alarm.
      PendingIntent localPendingIntent = ScheduleJobReceiver.getPendingIntent(AstApp.getContext(), this, 268435456);
      ((AlarmManager)AstApp.getContext().getSystemService("alarm")).cancel(localPendingIntent);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }
  
  /**
   * Takes exactly nine digits; anything else gives 0. A leading '0' is stripped before parsing. A
   * non-numeric value gives 0.
   */
  public int parseTimeToInt(String paramString)
  {
    int i = 0;
    if ((!TextUtils.isEmpty(paramString)) && (paramString.length() == 9))
    {
      if ('0' == paramString.charAt(0)) {
        try
        {
          i = Integer.valueOf(paramString.substring(1, paramString.length())).intValue();
        }
        catch (NumberFormatException localNumberFormatException)
        {
          localNumberFormatException.printStackTrace();
        }
      } else {
        try
        {
          int j = Integer.valueOf(paramString).intValue();
          i = j;
        }
        catch (NumberFormatException localNumberFormatException)
        {
          localNumberFormatException.printStackTrace();
        }
      }
      return i;
    }
    return 0;
  }
  
  /**
   * Returns the first configured time later than now, taken in list order. If none is later, it
   * uses the first entry on the next day. It returns 0 when there is no list. The arguments are
   * not used.
   */
  public long getNextTriggerTime(boolean paramBoolean, long paramLong)
  {
    List localList = null;
    AutoDownloadCfg localAutoDownloadCfg = TextValidator.getInstance().getAutoDownloadCfg();
    if (localAutoDownloadCfg != null)
    {
      Map<Integer, AutoDownloadPolicy> localMap = localAutoDownloadCfg.policies;
      if (localMap != null)
      {
        AutoDownloadPolicy localAutoDownloadPolicy = localMap.get(2);
        if (localAutoDownloadPolicy != null) {
          localList = localAutoDownloadPolicy.appNames;
        }
      }
    }
    if ((localList != null) && (!localList.isEmpty()))
    {
      long l2 = System.currentTimeMillis();
      String localFirst = (String)localList.get(0);
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        String localString = (String)localIterator.next();
        if (l2 < toMillis(localString, false)) {
          return toMillis(localString, false);
        }
      }
      // all time points of today have passed: take the first one on the next day
      return toMillis(localFirst, true);
    }
    return 0L;
  }
  
  public Calendar toCalendar(int paramInt)
  {
    // Splits nine digits into two, two, two and three digits. Example: 083000000 gives 8, 30, 0
    // and 0. The fields not set here, including the date, stay at the current time.
    int i = paramInt / 10000000;
    paramInt %= 10000000;
    int j = paramInt / 100000;
    paramInt %= 100000;
    int k = paramInt / 1000;
    paramInt %= 1000;
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.set(11, i);
    localCalendar.set(12, j);
    localCalendar.set(13, k);
    localCalendar.set(14, paramInt);
    return localCalendar;
  }
  
  public long toMillis(String paramString, boolean paramBoolean)
  {
    int i = parseTimeToInt(paramString);
    // 0 means unparsable, and callers treat it as no trigger.
    if (i == 0) {
      return 0L;
    }
    Calendar localCalendar = toCalendar(i);
    if (paramBoolean) {
      // Moves the time to the same clock time on the next day.
      localCalendar.set(6, localCalendar.get(6) + 1);
    }
    return localCalendar.getTimeInMillis();
  }
  
  public void scheduleAlarm(boolean paramBoolean)
  {
    long l = getNextTriggerTime(paramBoolean, System.currentTimeMillis());
    // Nothing is armed when no time point is available.
    if (l > 0L) {
      try
      {
        PendingIntent localPendingIntent = ScheduleJobReceiver.getPendingIntent(AstApp.getContext(), this, 268435456);
        ((AlarmManager)AstApp.getContext().getSystemService("alarm")).set(0, l, localPendingIntent);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
}
