package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 通话记录
 *
 */
public final class CallLog extends JceStruct implements Cloneable {

    public String number = "";

    public int type = 0;

    /**
     * date is the only long field. It is written and read at tag 2 with the long overloads.
     */
    public long date = 0L;

    public int duration = 0;

    public int numberType = 0;

    public CallLog() {
    }

    public CallLog(String number, int type, long date, int duration, int numberType) {
        this.number = number;
        this.type = type;
        this.date = date;
        this.duration = duration;
        this.numberType = numberType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CallLog) {
            CallLog obj2 = (CallLog) obj;
            // Compares the same five fields that are serialized.
            if (JceUtil.equals(number, obj2.number) && JceUtil.equals(type, obj2.type) && JceUtil.equals(date, obj2.date) && JceUtil.equals(duration, obj2.duration)
                    && JceUtil.equals(numberType, obj2.numberType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace on every call and then returns 0. Equal logs therefore hash
            // alike, but so does every other log.
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // With assertions disabled, a refused clone yields null rather than an error.
            o = (CallLog) super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        // Skipping a null number leaves tag 0 absent from the stream. The optional readString at
        // tag 0 tolerates that.
        if (number != null) {
            jceoutputstream.write(number, 0);
        }
        jceoutputstream.write(type, 1);
        jceoutputstream.write(date, 2);
        jceoutputstream.write(duration, 3);
        jceoutputstream.write(numberType, 4);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // When tag 0 is absent, number becomes null rather than the "" it was initialised with.
        // Code that uses a decoded log should allow for that.
        number = jceinputstream.readString(0, false);
        // Absent primitive tags return the value passed in, so each of these fields keeps its
        // current value.
        type = jceinputstream.read(type, 1, false);
        date = jceinputstream.read(date, 2, false);
        duration = jceinputstream.read(duration, 3, false);
        numberType = jceinputstream.read(numberType, 4, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(number, "number");
        jcedisplayer.display(type, "type");
        jcedisplayer.display(date, "date");
        jcedisplayer.display(duration, "duration");
        // Fields appear in tag order, each labelled with its own name.
        jcedisplayer.display(numberType, "numberType");
    }

    @Override
    public void displaySimple(StringBuilder stringbuilder, int i) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(number, true);
        jcedisplayer.displaySimple(type, true);
        jcedisplayer.displaySimple(date, true);
        jcedisplayer.displaySimple(duration, true);
        // Only the last entry passes false, which ends the compact rendering without a trailing
        // separator flag.
        jcedisplayer.displaySimple(numberType, false);
    }
}
