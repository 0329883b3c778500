/*
 * Groups three lists of ServerInfo entries, a main list and two backup lists, and encodes them in
 * JCE under tags 0, 1 and 2. Only the main list is required on read and it is always written; the
 * backup lists are written only when set. The first time readFrom runs, it builds one shared
 * one-element template per list, and the reader uses each template to decode ServerInfo elements.
 * clone is shallow, so a copy shares the list objects with its source.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ServerList extends JceStruct implements Cloneable {
    /**
     * Templates stay null until the first readFrom; volatile makes a list that was fully built
     * before assignment visible to other threads.
     */
    static volatile ArrayList<ServerInfo> defaultBackup1Servers = null;
    static volatile ArrayList<ServerInfo> defaultBackup2Servers = null;
    static volatile ArrayList<ServerInfo> defaultMainServers = null;

    public ArrayList<ServerInfo> backup1Servers = null;

    public ArrayList<ServerInfo> backup2Servers = null;

    public ArrayList<ServerInfo> mainServers = null;

    /**
     * Compares all three lists. Another type is not equal.
     */
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj instanceof ServerList) {
            ServerList serverList = (ServerList) obj;
            if (JceUtil.equals(this.mainServers, serverList.mainServers) && JceUtil.equals(this.backup1Servers, serverList.backup1Servers) && JceUtil.equals(this.backup2Servers, serverList.backup2Servers)) {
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
     * mainServers goes out unconditionally because the reader requires tag 0; a null backup list
     * produces no tag, and readFrom treats that tag as absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.mainServers, 0);
        if (this.backup1Servers != null) {
            jceOutputStream.write(this.backup1Servers, 1);
        }
        if (this.backup2Servers != null) {
            jceOutputStream.write(this.backup2Servers, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Builds the template on first use. Two threads can both see null and each build one; the
        // later assignment wins, and both lists hold a single default ServerInfo, so the reader
        // gets the same element type either way.
        if (defaultMainServers == null) {
            ArrayList<ServerInfo> template = new ArrayList<>();
            template.add(new ServerInfo());
            defaultMainServers = template;
        }
        this.mainServers = (ArrayList) jceInputStream.read((Object) defaultMainServers, 0, true);
        if (defaultBackup1Servers == null) {
            ArrayList<ServerInfo> template = new ArrayList<>();
            template.add(new ServerInfo());
            defaultBackup1Servers = template;
        }
        this.backup1Servers = (ArrayList) jceInputStream.read((Object) defaultBackup1Servers, 1, false);
        if (defaultBackup2Servers == null) {
            ArrayList<ServerInfo> template = new ArrayList<>();
            template.add(new ServerInfo());
            defaultBackup2Servers = template;
        }
        this.backup2Servers = (ArrayList) jceInputStream.read((Object) defaultBackup2Servers, 2, false);
    }

    /**
     * Labels differ from the field names: mainServers prints as vecMainServers, and the two backup
     * lists follow the same pattern.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.mainServers, "vecMainServers");
        jceDisplayer.display(this.backup1Servers, "vecBackup1Servers");
        jceDisplayer.display(this.backup2Servers, "vecBackup2Servers");
    }

    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.mainServers, true);
        jceDisplayer.displaySimple(this.backup1Servers, true);
        jceDisplayer.displaySimple(this.backup2Servers, false);
    }
}
