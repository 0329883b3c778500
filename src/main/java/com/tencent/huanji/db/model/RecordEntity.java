/*
 * Plain mutable holder for one record's fields, with no behavior of its own.
 */
package com.tencent.huanji.db.model;

public class RecordEntity {
    public long rowId;
    public int type;
    public String name;
    public byte flag;
    public long size;
    public byte[] data;
    public int count;
}
