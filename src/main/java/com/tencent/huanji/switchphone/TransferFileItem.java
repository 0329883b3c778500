/*
 * One queued send job: a file, its task id and an optional display name. A file-less item with
 * task id -1 is the send thread's stop item.
 */
package com.tencent.huanji.switchphone;

import java.io.File;

public class TransferFileItem {
    // 文件
    public File file;
    // 任务编号
    public int taskId;

    // 文件名称
    public String name;
    //文件标题
	public String title;

    public TransferFileItem(int taskId) {
        this.taskId = taskId;
    }

    public TransferFileItem(File file, int taskId) {
        this.file = file;
        this.taskId = taskId;
    }
}
