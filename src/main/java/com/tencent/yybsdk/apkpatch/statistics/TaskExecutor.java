/*
 * Gives one shared executor for running tasks; getInstance creates a DefaultTaskExecutor on first
 * use unless a subclass has already set instance.
 */
package com.tencent.yybsdk.apkpatch.statistics;

public abstract class TaskExecutor
{
  public static boolean enabled = true;
  protected static TaskExecutor instance;
  public final long timeoutMillis = 10000L;

  public static synchronized TaskExecutor getInstance()
  {
    if (instance == null)
      instance = new DefaultTaskExecutor();
    return instance;
  }

  public abstract void execute(Runnable task);
}
