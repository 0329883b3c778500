/*
 * Base for schedulable tasks: subclasses supply execute, and run wraps it with listener
 * notifications so a scheduler learns when each task starts, finishes or fails. Both priorities
 * default to 0. The dependents list starts empty and is mutable, so prerequisites are added to it
 * before submitting.
 */
package com.tencent.huanji.module.task;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTask implements Task {

    public TaskListener listener;
    public List<Task> dependents;
    public boolean done = false;

    public AbstractTask() {
        dependents = new ArrayList<Task>();
    }

    @Override
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean finished = false;

        if (listener != null) {
            this.listener.onTaskStarted(this);
        }

        try {
            finished = this.execute();
            done = true;
        } catch (Exception e) {
            if (listener != null) {
                this.listener.onTaskError(this, e);
            }
        }

        if (finished && listener != null) {
            this.listener.onTaskFinished(this);
        }
    }

    public abstract boolean execute() throws Exception;

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getSubPriority() {
        return 0;
    }

    @Override
    public List<Task> getDependents() {
        return dependents;
    }
}
