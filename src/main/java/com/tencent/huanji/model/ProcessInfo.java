package com.tencent.huanji.model;

/**
 * A running process: its pid and name.
 */
public class ProcessInfo {
    public int pid;
    public String processName;
}
