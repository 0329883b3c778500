/*
 * Holds four serializable long counters, each starting at zero, with no methods.
 */
package com.tencent.beacon.runinfo;

import java.io.Serializable;

public class RunInfo implements Serializable{
    private long counter1 = 0l;
    private long counter2 = 0l;
    private long counter3 = 0l;
    private long counter4 = 0l;

}
