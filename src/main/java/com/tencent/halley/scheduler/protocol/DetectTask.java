/*
 * Maps a task record to and from the tagged JCE stream: readFrom fills the five public fields from
 * tags 0 to 4, and writeTo emits them under the same tags, so the two methods must be changed
 * together. Tags 0 to 3 are read as required and tag 4 as optional, and writeTo leaves tag 4 out
 * when extras is null.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.wup.JceInputStream2;
import com.tencent.halley.scheduler.wup.JceOutputStream2;
import com.tencent.halley.scheduler.wup.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DetectTask extends JceStruct {
    public String taskName = "";
    public String taskUrl = "";
    public ArrayList<MD5DetectTask> tasks = null;
    public int timeoutMs = 0;
    public Map<String, String> extras = null;

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream) {
        this.taskName = jceInputStream.readString(0, true);
        this.taskUrl = jceInputStream.readString(1, true);
        // The list prototype is built only on the first read that finds it null and is then shared
        // through the static field by every later read of any instance; its single MD5DetectTask
        // element gives the reader the element type for tag 2.
        if (defaultTaskList == null) {
            ArrayList<MD5DetectTask> list = new ArrayList<>();
            MD5DetectTask MD5DetectTask = new MD5DetectTask();
            list.add(MD5DetectTask);
            defaultTaskList = list;
        }
        this.tasks = (ArrayList) jceInputStream.read((Object) defaultTaskList, 2, true);
        this.timeoutMs = jceInputStream.read(this.timeoutMs, 3, true);
        if (defaultExtras == null) {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            defaultExtras = map;
        }
        this.extras = (Map) jceInputStream.read((Object) defaultExtras, 4, false);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.write(this.taskName, 0);
        jceOutputStream.write(this.taskUrl, 1);
        jceOutputStream.write(this.tasks, 2);
        jceOutputStream.write(this.timeoutMs, 3);
        if (this.extras != null) {
            jceOutputStream.write(this.extras, 4);
        }
    }

    static volatile ArrayList<MD5DetectTask> defaultTaskList;
    static volatile Map<String, String> defaultExtras;
}
