/*
 * Holds the timing of one event key, and TimerManager sets every field: startTime is the first
 * start, latestStartTime is the start of the current run, and costTime is the total of the
 * finished runs.
 */
package com.tencent.yybsdk.apkpatch.statistics;

public class EventRecord
{
  /**
   * Milliseconds summed over runs, so a pause and restart adds to it rather than replacing it.
   */
  private long costTime;
  /**
   * Stays 0 until the first stop, so an endTime below startTime marks an event that was never
   * stopped.
   */
  private long endTime;
  private EventKey key;
  private long latestStartTime;
  private long startTime;

  public EventRecord(EventKey key)
  {
    this.key = key;
  }

  public long getCostTime()
  {
    return this.costTime;
  }

  public long getEndTime()
  {
    return this.endTime;
  }

  public long getLatestStartTime()
  {
    return this.latestStartTime;
  }

  public long getStartTime()
  {
    return this.startTime;
  }

  public void setCostTime(long costTime)
  {
    this.costTime = costTime;
  }

  public void setEndTime(long endTime)
  {
    this.endTime = endTime;
  }

  public void setLatestStartTime(long latestStartTime)
  {
    this.latestStartTime = latestStartTime;
  }

  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

  @Override
  public String toString()
  {
    return "Event [key=" + this.key + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", costTime=" + this.costTime + ", latestStartTime=" + this.latestStartTime + "]";
  }
}
