/*
 * Serializes a nac key, a type, a list of IP strings, an area code and an expiry as a JCE struct
 * with tags 0 to 4. writeTo and readFrom must keep the same tag numbers and types for the data to
 * round-trip. Every field is read as optional; type, area code and expiry pass their current
 * values to the reader as defaults.
 */
package com.tencent.huanji.module.nac;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NACDataPersistenceNode extends JceStruct implements Cloneable {
    /**
     * Template list handed to the reader for tag 2, built lazily on the first read and shared by
     * all instances; two threads building it at once produce equivalent lists.
     */
    static volatile ArrayList<String> defaultIpList;
    public long areaCode = 0;
    public long expirationTime = 0;
    public ArrayList<String> ipList = null;
    public String nacKey = "";
    public int type = 0;

    @Override
    public boolean equals(Object other) {
        boolean ret = false;
        if (other instanceof NACDataPersistenceNode) {
            NACDataPersistenceNode o = (NACDataPersistenceNode) other;
            // All five fields must match for equality; null or a different type gives false.
            if (JceUtil.equals(this.nacKey, o.nacKey) && JceUtil.equals(this.type, o.type) && JceUtil.equals(this.ipList, o.ipList) && JceUtil.equals(this.areaCode, o.areaCode) && JceUtil.equals(this.expirationTime, o.expirationTime)) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null key or null list is skipped, so its tag is absent from the output, while the
        // three primitives are always written.
        if (this.nacKey != null) {
            _os.write(this.nacKey, 0);
        }
        _os.write(this.type, 1);
        if (this.ipList != null) {
            _os.write(this.ipList, 2);
        }
        _os.write(this.areaCode, 3);
        _os.write(this.expirationTime, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.nacKey = _is.readString(0, false);
        this.type = _is.read(this.type, 1, false);
        if (defaultIpList == null) {
            ArrayList<String> list = new ArrayList();
            list.add("");
            defaultIpList = list;
        }
        this.ipList = (ArrayList) _is.read(defaultIpList, 2, false);
        this.areaCode = _is.read(this.areaCode, 3, false);
        this.expirationTime = _is.read(this.expirationTime, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Labels differ in case from the field names (nackey, iplist, areacode).
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.nacKey, "nackey");
        _ds.display(this.type, "type");
        _ds.display(this.ipList, "iplist");
        _ds.display(this.areaCode, "areacode");
        _ds.display(this.expirationTime, "expirationTime");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Emits the fields in tag order; only the last one passes false instead of true.
        _ds.displaySimple(this.nacKey, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.ipList, true);
        _ds.displaySimple(this.areaCode, true);
        _ds.displaySimple(this.expirationTime, false);
    }
}
