/*
 * Represents one text message record with address, body and subject strings, a long date, and int
 * read, type and locked values, and encodes it in JCE under tags 0 to 6. Every tag is optional on
 * read, and null strings are skipped on write. clone gives a shallow copy that shares its strings,
 * and the display methods print each field under its own name in tag order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ShortMessage extends JceStruct implements Cloneable {
    public String address = "";
    public String body = "";
    public long date = 0;
    public int locked = 0;
    public int read = 0;
    public String subject = "";
    public int type = 0;

    /**
     * Leaves every field at its declared default of empty strings and zeros.
     */
    public ShortMessage() {
    }

    /**
     * The parameter order matches tag order but not field declaration order; for example, body
     * comes after type. Arguments are stored as given, so a null string passed here is later left
     * out by writeTo.
     */
    public ShortMessage(String address, long date, int read, int type, String body, String subject, int locked) {
        this.address = address;
        this.date = date;
        this.read = read;
        this.type = type;
        this.body = body;
        this.subject = subject;
        this.locked = locked;
    }

    /**
     * Compares all seven fields. The hashCode is inconsistent with this equality.
     */
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof ShortMessage) {
            ShortMessage shortMessage = (ShortMessage) obj;
            if (JceUtil.equals(this.address, shortMessage.address) && JceUtil.equals(this.date, shortMessage.date) && JceUtil.equals(this.read, shortMessage.read) && JceUtil.equals(this.type, shortMessage.type) && JceUtil.equals(this.body, shortMessage.body) && JceUtil.equals(this.subject, shortMessage.subject) && JceUtil.equals(this.locked, shortMessage.locked)) {
                z = true;
            }
        }
        return z;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies the seven fields, and the copy shares the immutable strings; the class
     * is final and Cloneable, so the catch branch is not reached.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    /**
     * Writes tags in ascending order: address 0, date 1, read 2, type 3, body 4, subject 5, locked
     * 6. A null address drops tag 0, but the remaining tags keep their numbers.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.address != null) {
            jceOutputStream.write(this.address, 0);
        }
        jceOutputStream.write(this.date, 1);
        jceOutputStream.write(this.read, 2);
        jceOutputStream.write(this.type, 3);
        if (this.body != null) {
            jceOutputStream.write(this.body, 4);
        }
        if (this.subject != null) {
            jceOutputStream.write(this.subject, 5);
        }
        jceOutputStream.write(this.locked, 6);
    }

    /**
     * Reads the same tags as writeTo. The int and long reads pass the current field value as the
     * fallback, so a missing tag 1 leaves date unchanged; the string reads have no fallback
     * argument.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.address = jceInputStream.readString(0, false);
        this.date = jceInputStream.read(this.date, 1, false);
        this.read = jceInputStream.read(this.read, 2, false);
        this.type = jceInputStream.read(this.type, 3, false);
        this.body = jceInputStream.readString(4, false);
        this.subject = jceInputStream.readString(5, false);
        this.locked = jceInputStream.read(this.locked, 6, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.address, "address");
        jceDisplayer.display(this.date, "date");
        jceDisplayer.display(this.read, "read");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.body, "body");
        jceDisplayer.display(this.subject, "subject");
        jceDisplayer.display(this.locked, "locked");
    }

    /**
     * Passes true for every field except the last one, locked, which gets false.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.address, true);
        jceDisplayer.displaySimple(this.date, true);
        jceDisplayer.displaySimple(this.read, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.body, true);
        jceDisplayer.displaySimple(this.subject, true);
        jceDisplayer.displaySimple(this.locked, false);
    }
}
