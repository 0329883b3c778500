/*
 * Orders tasks for the priority queue: smaller getPriority comes first, and among equal priorities
 * larger getSubPriority comes first.
 */
package com.tencent.huanji.module.task;

import java.util.Comparator;

public class TaskComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareTasks((Task) obj1, (Task) obj2);
    }

    public int compareTasks(Task task1, Task task2) {
        // E.g. priorities 1 and 3 give -2, so priority 1 polls first; equal priorities with
        // sub-priorities 2 and 7 give 7-2=5, so the sub-priority 7 task polls first.
        return (task1.getPriority() == task2.getPriority()) ? task2.getSubPriority() - task1.getSubPriority() : task1.getPriority() - task2.getPriority();
    }
}
