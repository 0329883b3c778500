/*
 * Holds one SIP address with its type and label, encoded in JCE with the address at tag 0, type at
 * 1 and label at 2, all optional on read. Null strings are skipped on write. clone is a shallow
 * copy, and display prints the address under the label sip_address.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SipAddressInfo extends JceStruct implements Cloneable {
    public String label = "";
    public String sipAddress = "";
    public int type = 0;

    public SipAddressInfo() {
    }

    /**
     * The argument order matches tag order (address, type, label) rather than field declaration
     * order; values are stored as given.
     */
    public SipAddressInfo(String sipAddress, int type, String label) {
        this.sipAddress = sipAddress;
        this.type = type;
        this.label = label;
    }

    /**
     * Compares address, type and label.
     */
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof SipAddressInfo) {
            SipAddressInfo sipAddressInfo = (SipAddressInfo) obj;
            if (JceUtil.equals(this.sipAddress, sipAddressInfo.sipAddress) && JceUtil.equals(this.type, sipAddressInfo.type) && JceUtil.equals(this.label, sipAddressInfo.label)) {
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
     * Copies all three fields through Object.clone; the class is final and Cloneable, so the catch
     * branch is not reached.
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
     * A null sipAddress omits tag 0 while type is still written at tag 1, so the tag numbers do
     * not shift.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.sipAddress != null) {
            jceOutputStream.write(this.sipAddress, 0);
        }
        jceOutputStream.write(this.type, 1);
        if (this.label != null) {
            jceOutputStream.write(this.label, 2);
        }
    }

    /**
     * type falls back to its current value when tag 1 is absent; the two string reads take no
     * fallback.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.sipAddress = jceInputStream.readString(0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        this.label = jceInputStream.readString(2, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.sipAddress, "sip_address");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.label, "label");
    }

    /**
     * Only the last field, label, gets false as the second argument.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.sipAddress, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.label, false);
    }
}
