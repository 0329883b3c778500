/*
 * Callbacks that AbstractTask.run makes around execute; TaskScheduler implements them to release
 * dependent tasks.
 */
package com.tencent.huanji.module.task;

public interface TaskListener {

    void onTaskStarted(Task task);

    void onTaskFinished(Task task);

    void onTaskError(Task task, Exception exception);
}
