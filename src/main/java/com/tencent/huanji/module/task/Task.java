/*
 * Runnable unit of work for TaskScheduler, exposing its listener hook, two ordering keys and the
 * tasks it must wait for.
 */
package com.tencent.huanji.module.task;

import java.util.List;

public interface Task extends Runnable {

    void setListener(TaskListener listener);

    int getSubPriority();

    int getPriority();

    List<Task> getDependents();
}
