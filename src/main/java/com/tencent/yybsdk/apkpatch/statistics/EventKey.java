/*
 * Identifies a timed event by a main and a sub event number, with value equality so that
 * TimerManager can use it as a map key; -1 stands for no sub event.
 */
package com.tencent.yybsdk.apkpatch.statistics;

public class EventKey
{
  private int mainEvent = -1;
  private int subEvent = -1;

  public EventKey()
  {
  }

  public EventKey(int mainEvent, int subEvent)
  {
    this.mainEvent = mainEvent;
    this.subEvent = subEvent;
  }

  public int getMainEvent()
  {
    return this.mainEvent;
  }

  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (!(other instanceof EventKey))
      return false;
    EventKey otherKey = (EventKey)other;
    return (this.mainEvent == otherKey.mainEvent) && (this.subEvent == otherKey.subEvent);
  }

  @Override
  public int hashCode()
  {
    // Equal keys give equal hashes; for example, main 1 with sub -1 gives 31 - 17 = 14.
    return 31 * this.mainEvent + 17 * this.subEvent;
  }

  @Override
  public String toString()
  {
    return "EventKey [mainEvent=" + this.mainEvent + ", subEvent=" + this.subEvent + "]";
  }
}
