/*
 * Measures the elapsed time of events keyed by a main and a sub event number. startEvent and
 * stopEvent pair up per key: each start sets the start of the current run and each stop adds that
 * run's length to a total, so one key can be timed over several runs. getEvent returns the stored
 * record, closing a run that is still open. For a main event without its own record, it instead
 * sums all of that event's sub events. Calls with unknown numbers are logged and otherwise do
 * nothing.
 */
package com.tencent.yybsdk.apkpatch.statistics;

import com.tencent.yybsdk.apkpatch.utils.ApkPatchLogger;

import java.util.HashMap;
import java.util.Map;

public class TimerManager
{
  /**
   * One record per key; entries are added by startEvent and nothing removes them.
   */
  private Map<EventKey, EventRecord> events = new HashMap<>();

  // Returns 2 for a known event, 1 for an unknown sub event and -1 for an unknown main event.
  private int validateEvent(int mainEvent, int subEvent)
  {
    // Only main events 1 to 6 are accepted.
    if ((mainEvent != 1) && (mainEvent != 2) && (mainEvent != 3) && (mainEvent != 4) && (mainEvent != 5) && (mainEvent != 6))
    {
      ApkPatchLogger.error("TimerUtil", "no such mainEvent " + mainEvent);
      return -1;
    }
    // Only sub event -1 or 10000 to 10005 is accepted.
    if ((subEvent != -1) && (subEvent != 10003) && (subEvent != 10000) && (subEvent != 10002) && (subEvent != 10001) && (subEvent != 10005) && (subEvent != 10004))
    {
      ApkPatchLogger.error("TimerUtil", "no such subEvent " + subEvent);
      return 1;
    }
    return 2;
  }

  public EventRecord getEvent(int mainEvent)
  {
    return getEvent(mainEvent, -1);
  }

  public EventRecord getEvent(int mainEvent, int subEvent)
  {
    EventRecord record = null;
    int result = validateEvent(mainEvent, subEvent);
    // validateEvent never returns 0, so only 2 passes, and an unknown sub event (1) is rejected
    // here just like an unknown main event.
    if ((result != 0) && (result != 2))
    {
      ApkPatchLogger.error("TimerUtil", "event validate result is " + result);
      return null;
    }
    EventKey key = new EventKey(mainEvent, subEvent);
    if (this.events.containsKey(key))
    {
      record = this.events.get(key);
      // An event that was never stopped is measured up to now.
      if (record.getEndTime() < record.getStartTime())
      {
        long now = System.currentTimeMillis();
        record.setEndTime(now);
        long costTime = record.getCostTime();
        // Adding the open run and moving latestStartTime to now lets a later stopEvent count only
        // the time after this call. Example: a start at 100 read at 160 gives cost 60 and
        // latestStartTime 160; a stop at 200 then adds 40, for 100 in total.
        record.setCostTime(now - record.getLatestStartTime() + costTime);
        record.setLatestStartTime(now);
      }
    }
    else if (subEvent == -1)
    {
      // Sums up all recorded sub events of the main event.
      record = new EventRecord(key);
      // If no sub event of this main event is recorded, the result keeps cost 0, start
      // Long.MAX_VALUE and end Long.MIN_VALUE; the aggregate is built fresh and not stored.
      long minStartTime = 9223372036854775807L;
      long totalCostTime = 0L;
      long maxEndTime = -9223372036854775808L;
      for (Map.Entry<EventKey, EventRecord> entry : this.events.entrySet())
      {
        if (entry.getKey().getMainEvent() == key.getMainEvent())
        {
          // A sub event that is still running counts only its finished runs here.
          totalCostTime += entry.getValue().getCostTime();
          minStartTime = Math.min(minStartTime, entry.getValue().getStartTime());
          maxEndTime = Math.max(maxEndTime, entry.getValue().getEndTime());
        }
      }
      record.setCostTime(totalCostTime);
      record.setStartTime(minStartTime);
      record.setEndTime(maxEndTime);
    }
    return record;
  }

  public void startEvent(int mainEvent)
  {
    startEvent(mainEvent, -1);
  }

  public void startEvent(int mainEvent, int subEvent)
  {
    int result = validateEvent(mainEvent, subEvent);
    if ((result != 0) && (result != 2))
    {
      ApkPatchLogger.error("TimerUtil", "event validate result is " + result);
      return;
    }
    EventKey key = new EventKey(mainEvent, subEvent);
    long now = System.currentTimeMillis();
    if (this.events.containsKey(key))
    {
      // Restarting a known key keeps its first startTime and its total cost; only the start of the
      // current run moves.
      this.events.get(key).setLatestStartTime(now);
      return;
    }
    EventRecord record = new EventRecord(key);
    record.setStartTime(now);
    record.setLatestStartTime(now);
    this.events.put(key, record);
  }

  public void stopEvent(int mainEvent)
  {
    stopEvent(mainEvent, -1);
  }

  public void stopEvent(int mainEvent, int subEvent)
  {
    int result = validateEvent(mainEvent, subEvent);
    if ((result != 0) && (result != 2))
    {
      ApkPatchLogger.error("TimerUtil", "event validate result is " + result);
      return;
    }
    EventKey key = new EventKey(mainEvent, subEvent);
    if (this.events.containsKey(key))
    {
      EventRecord record = this.events.get(key);
      long latestStartTime = record.getLatestStartTime();
      long now = System.currentTimeMillis();
      record.setEndTime(now);
      // Example: a start at 100 and a stop at 150 give cost 50; a start at 200 and a stop at 230
      // then give 80, with startTime still 100 and endTime 230.
      record.setCostTime(now - latestStartTime + record.getCostTime());
      return;
    }
    ApkPatchLogger.error("TimerUtil", "no such event (" + mainEvent + "," + subEvent + ") in the map");
  }
}
