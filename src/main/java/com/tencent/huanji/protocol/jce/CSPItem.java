package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 数据item
 *
 */
public final class CSPItem extends JceStruct implements Cloneable {

    /**
     * These four static instances are type templates handed to the reader, so it knows which
     * struct to decode at tags 1 to 4. All CSPItem objects share them.
     */
    static ShortMessage cache_sm;
    static CallLog cache_cl;
    static ContactsItem cache_contact;
    static UserAppList cache_appList;

    static {
        cache_sm = new ShortMessage();
        cache_cl = new CallLog();
        cache_contact = new ContactsItem();
        cache_appList = new UserAppList();
    }

    public int cspType = 0;

    public ShortMessage sm = null;

    public CallLog cl = null;

    public ContactsItem contact = null;

    public UserAppList appList = null;

    public CSPItem() {
    }

    public CSPItem(int cspType, ShortMessage sm, CallLog cl, ContactsItem contact, UserAppList appList) {
        this.cspType = cspType;
        this.sm = sm;
        this.cl = cl;
        this.contact = contact;
        this.appList = appList;
    }

    @Override
    public boolean equals(Object obj) {
        // An object of any other class, or null, falls through to false.
        if (obj instanceof CSPItem) {
            CSPItem obj2 = (CSPItem) obj;
            if (JceUtil.equals(cspType, obj2.cspType) && JceUtil.equals(sm, obj2.sm) && JceUtil.equals(cl, obj2.cl) && JceUtil.equals(contact, obj2.contact) && JceUtil.equals(appList, obj2.appList)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            // The exception is thrown only to print its stack trace. Every call ends by returning
            // 0, so all items fall into a single hash bucket.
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
            // If cloning raises CloneNotSupportedException, the assert stops execution only when
            // assertions are enabled. Otherwise the method returns null.
            o = (CSPItem) super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(cspType, 0);
        // A null slot is skipped rather than written. The optional read for that tag accepts its
        // absence.
        if (sm != null) {
            jceoutputstream.write(sm, 1);
        }
        if (cl != null) {
            jceoutputstream.write(cl, 2);
        }
        if (contact != null) {
            jceoutputstream.write(contact, 3);
        }
        if (appList != null) {
            jceoutputstream.write(appList, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // cspType is optional too. If tag 0 is missing, it keeps its current value.
        cspType = jceinputstream.read(cspType, 0, false);
        sm = (ShortMessage) jceinputstream.read(cache_sm, 1, false);
        cl = (CallLog) jceinputstream.read(cache_cl, 2, false);
        contact = (ContactsItem) jceinputstream.read(cache_contact, 3, false);
        appList = (UserAppList) jceinputstream.read(cache_appList, 4, false);
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
        // Writes each field with its name at indent level i, in tag order.
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(cspType, "cspType");
        jcedisplayer.display(sm, "sm");
        jcedisplayer.display(cl, "cl");
        jcedisplayer.display(contact, "contact");
        jcedisplayer.display(appList, "appList");
    }

    @Override
    public void displaySimple(StringBuilder stringbuilder, int i) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(cspType, true);
        jcedisplayer.displaySimple(sm, true);
        jcedisplayer.displaySimple(cl, true);
        jcedisplayer.displaySimple(contact, true);
        // The last field passes false where the others pass true, which marks it as the final
        // entry of the compact rendering.
        jcedisplayer.displaySimple(appList, false);
    }
}
