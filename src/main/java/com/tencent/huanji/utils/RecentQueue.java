/*
 * Keeps up to capacity of the most recent non-empty strings in arrival order, dropping the oldest
 * when full. push ignores a value equal to the immediately preceding push, but a repeat separated
 * by another value is stored again. Example with capacity 2: pushing a, a, b, c leaves b and c.
 */
package com.tencent.huanji.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RecentQueue {

    public Queue<String> items;

    public int capacity;

    public String lastValue;

    public RecentQueue(int capacity) {
        items = new LinkedList<String>();
        this.capacity = capacity;
    }

    public void push(String value) {
        if (TextUtils.isEmpty(value) || value.equals(lastValue)) {
            return;
        }

        items.offer(value);
        lastValue = value;
        if (items.size() > capacity) {
            items.poll();
        }
    }

    @Override
    public String toString() {
        // Joins items oldest first, each followed by a dash, so b and c give b-c-; with no items
        // it returns the text empty.
        if (items == null || items.size() == 0) {
            return "empty";
        }
        StringBuilder stringBuilder = new StringBuilder();
        List<String> list = new ArrayList<String>(items);
        if (list != null && list.size() > 0) {
            for (String string : list) {
                stringBuilder.append(string).append("-");
            }
        }
        return stringBuilder.toString();
    }

}
