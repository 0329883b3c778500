/*
 * Pairs a name and a label with an integer type as a cloneable JCE struct on tags 0, 1 and 2.
 * Strings are written only when non-null, and all three tags are optional on read, so missing tags
 * do not abort decoding. equals compares the three fields through JceUtil, and display and
 * displaySimple print them in tag order.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RelationInfo extends JceStruct implements Cloneable {

    public String name;
    public int type;
    public String label;

    public RelationInfo() {
        this.name = "";
        this.type = 0;
        this.label = "";
    }

    /**
     * The fields are first set to their defaults and then overwritten. Passing null for name or
     * label therefore stores null, and writeTo then omits that tag.
     */
    public RelationInfo(String name, int type, String label) {
        this.name = "";
        this.type = 0;
        this.label = "";
        this.name = name;
        this.type = type;
        this.label = label;
    }

    /**
     * Field-wise equality.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof RelationInfo)) {
            return false;
        } else {
            RelationInfo _relationInfo = (RelationInfo) obj;
            return (JceUtil.equals(name, _relationInfo.name)) && (JceUtil.equals(type, _relationInfo.type)) && (JceUtil.equals(label, _relationInfo.label));
        }
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public final void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        _os.write(this.type, 1);
        if (this.label != null) {
            _os.write(this.label, 2);
        }
    }

    public final void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        // type is passed in as its own default, so when tag 1 is absent it keeps the value it had
        // before the read.
        this.type = _is.read(this.type, 1, false);
        this.label = _is.readString(2, false);
    }

    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.name, "name");
        _ds.display(this.type, "type");
        _ds.display(this.label, "label");
    }

    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only the last call passes false, so the simple form puts a separator after name and type
        // but not after label.
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.label, false);
    }
}
