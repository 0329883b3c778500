/*
 * Encodes a list of DetectTask records, an id and an optional string map: readFrom fills tasks
 * from tag 0, listId from tag 1 and extras from tag 2, and writeTo writes them back under the same
 * tags. Tags 0 and 1 are required on read; extras is optional and is skipped on write when null.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.wup.JceInputStream2;
import com.tencent.halley.scheduler.wup.JceOutputStream2;
import com.tencent.halley.scheduler.wup.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DetectTaskList extends JceStruct {
    public ArrayList<DetectTask> tasks = null;
    public String listId = "";
    public Map<String, String> extras = null;

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream) {
        // The prototype list is built once and shared by all later reads; its one DetectTask shows
        // the reader the element type for tag 0.
        if (defaultTasks == null) {
            ArrayList<DetectTask> list = new ArrayList<>();
            DetectTask DetectTask = new DetectTask();
            list.add(DetectTask);
            defaultTasks = list;
        }
        this.tasks = (ArrayList) jceInputStream.read((Object) defaultTasks, 0, true);
        this.listId = jceInputStream.readString(1, true);
        if (defaultExtras == null) {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            defaultExtras = map;
        }
        this.extras = (Map) jceInputStream.read((Object) defaultExtras, 2, false);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.write(this.tasks, 0);
        jceOutputStream.write(this.listId, 1);
        if (this.extras != null) {
            jceOutputStream.write(this.extras, 2);
        }
    }

    static volatile ArrayList<DetectTask> defaultTasks;
    static volatile Map<String, String> defaultExtras;
}
