/*
 * Describes one server as a host string and a port, encoded in JCE with server at tag 0 and port
 * at tag 1, both required when reading. Equality compares both values, clone gives a
 * field-by-field shallow copy, and the display methods render the struct as text, labelling the
 * server value as ip.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ServerInfo extends JceStruct implements Cloneable {
    public int port = 0;
    public String server = "";

    /**
     * Applies JceUtil.equals to each field, so two instances with the same server text and port
     * are equal; any argument that is not a ServerInfo, including null, gives false.
     */
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof ServerInfo) {
            ServerInfo serverInfo = (ServerInfo) obj;
            if (JceUtil.equals(this.server, serverInfo.server) && JceUtil.equals(this.port, serverInfo.port)) {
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
     * Object.clone copies the two fields; because the class is final and implements Cloneable, the
     * catch branch is not reached.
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

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.server, 0);
        jceOutputStream.write(this.port, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.server = jceInputStream.readString(0, true);
        this.port = jceInputStream.read(this.port, 1, true);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.server, "ip");
        jceDisplayer.display(this.port, "port");
    }

    /**
     * The boolean argument is true for every field except the last one, port.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.server, true);
        jceDisplayer.displaySimple(this.port, false);
    }
}
