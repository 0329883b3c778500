/*
 * Keeps a process-wide list of integer ids. Both methods synchronize on the class; the list is
 * created on the first add and dropped on clear.
 */
package com.tencent.huanji.switchphone;

import java.util.ArrayList;

public class PendingIdList {
    private static ArrayList<Integer> ids;

    public static synchronized void addId(int id) {
        if (ids == null) {
            ids = new ArrayList<>();
        }
        ids.add(Integer.valueOf(id));
    }

    public static synchronized void clearIds() {
        if (ids != null) {
            ids.clear();
            ids = null;
        }
    }
}
