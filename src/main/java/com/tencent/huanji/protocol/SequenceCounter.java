/*
 * Hands out increasing sequence numbers under a lock; the first is 1.
 */
package com.tencent.huanji.protocol;

public class  SequenceCounter {
    public static int sequence = 0;

    public static synchronized int nextSequence() {
        return ++sequence;
    }
}
