/*
 * Holds the header fields of a response and moves them to and from the JCE tagged binary format.
 * writeTo emits each field under a fixed numeric tag and readFrom reads the same tags back, so
 * both methods must agree on every tag number; the order in which fields are declared plays no
 * part. Tags 0 to 4 are required when reading and the rest are optional. Static templates built
 * once in the static block tell the reader which element types to build for the list, the map and
 * the two tickets.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RspHead extends JceStruct {
    /**
     * Template list holding one IPData, passed to readFrom for tag 3 so the reader knows the
     * element type; it is shared by all instances.
     */
    static ArrayList<IPData> defaultIpList = new ArrayList<>();
    static Ticket defaultTicket;
    static Ticket emptyTicket;
    /**
     * Map template for tag 15: a single entry whose value is a one-element IPData list, which
     * gives the reader both the key and the value types.
     */
    static Map<String, ArrayList<IPData>> defaultIpMap;
    public byte compressType = 0;
    public int retryCount = 0;
    public int requestId = 0;
    public long serverTime = 0;
    public int interval = 0;
    public int flags = 0;
    public long sequence = 0;
    public byte encryptType = 0;
    public ArrayList<IPData> ipList = null;
    public Map<String, ArrayList<IPData>> sload_ip = null;
    public String message = "";
    public short resultCode = 0;
    public Ticket sessionTicket = null;
    public Ticket ticket = null;
    public String extra = "";
    public int version = 0;

    static {
        IPData ipData = new IPData();
        defaultIpList.add(ipData);
        defaultTicket = new Ticket();
        emptyTicket = new Ticket();
        defaultIpMap = new HashMap();
        ArrayList<IPData> arrayList = new ArrayList<>();
        arrayList.add(new IPData());
        defaultIpMap.put("", arrayList);
    }

    /**
     * Writes primitive fields and ipList unconditionally, and skips string, ticket and map fields
     * that are null, so a null there reaches the reader as an absent tag while every other tag
     * keeps its number.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.version, 0);
        jceOutputStream.write(this.requestId, 1);
        jceOutputStream.write(this.resultCode, 2);
        jceOutputStream.write(this.ipList, 3);
        jceOutputStream.write(this.interval, 4);
        if (this.message != null) {
            jceOutputStream.write(this.message, 5);
        }
        if (this.extra != null) {
            jceOutputStream.write(this.extra, 6);
        }
        jceOutputStream.write(this.encryptType, 7);
        if (this.ticket != null) {
            jceOutputStream.write(this.ticket, 8);
        }
        if (this.sessionTicket != null) {
            jceOutputStream.write(this.sessionTicket, 9);
        }
        jceOutputStream.write(this.serverTime, 10);
        jceOutputStream.write(this.retryCount, 11);
        jceOutputStream.write(this.flags, 12);
        jceOutputStream.write(this.compressType, 13);
        jceOutputStream.write(this.sequence, 14);
        if (this.sload_ip != null) {
            jceOutputStream.write(this.sload_ip, 15);
        }
    }

    /**
     * Reads tags in ascending order, the same order writeTo emits them. Primitive reads pass the
     * current field value as the fallback, so a missing optional tag such as 11 leaves retryCount
     * at its prior value; the string reads take no fallback argument.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.version = jceInputStream.read(this.version, 0, true);
        this.requestId = jceInputStream.read(this.requestId, 1, true);
        this.resultCode = jceInputStream.read(this.resultCode, 2, true);
        this.ipList = (ArrayList) jceInputStream.read((Object) defaultIpList, 3, true);
        this.interval = jceInputStream.read(this.interval, 4, true);
        this.message = jceInputStream.readString(5, false);
        this.extra = jceInputStream.readString(6, false);
        this.encryptType = jceInputStream.read(this.encryptType, 7, false);
        // Tags 8 and 9 use two separate Ticket templates, defaultTicket and emptyTicket.
        this.ticket = (Ticket) jceInputStream.read((JceStruct) defaultTicket, 8, false);
        this.sessionTicket = (Ticket) jceInputStream.read((JceStruct) emptyTicket, 9, false);
        this.serverTime = jceInputStream.read(this.serverTime, 10, false);
        this.retryCount = jceInputStream.read(this.retryCount, 11, false);
        this.flags = jceInputStream.read(this.flags, 12, false);
        this.compressType = jceInputStream.read(this.compressType, 13, false);
        this.sequence = jceInputStream.read(this.sequence, 14, false);
        this.sload_ip = (Map) jceInputStream.read((Object) defaultIpMap, 15, false);
    }
}
