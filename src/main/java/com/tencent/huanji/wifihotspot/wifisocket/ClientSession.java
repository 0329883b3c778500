/*
 * Groups the two connections one peer opens under one session id: a primary for type 0 and a
 * secondary for type 1. Callers attach each connection as its identity arrives and treat the
 * session as ready once both are present. Outgoing packets are routed by their type. The notified
 * flag, set while callers hold the instance's lock, lets them announce the session just once.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

import java.net.InetSocketAddress;

public class ClientSession
{
    public String sessionId = null;
    public WifiSocketSession primaryConnection = null;
    public WifiSocketSession secondaryConnection = null;
    /**
     * Set by callers inside synchronized(session) after announcing it, so replacing a connection
     * later does not announce the session again.
     */
    public boolean notified = false;

    public void close()
    {
        synchronized (this)
        {
            if (this.primaryConnection != null)
            {
                this.primaryConnection.close();
                this.primaryConnection = null;
            }

            if (this.secondaryConnection != null)
            {
                this.secondaryConnection.close();
                this.secondaryConnection = null;
            }
        }
    }

    /**
     * Each field is copied to a local before its null check, so a concurrent close() that nulls it
     * cannot break the send between check and use. Returns false for a null packet, a type other
     * than 0 or 1, or a missing connection.
     */
    public boolean send(WifiSocketPacket packet)
    {
        boolean sent = false;

        if (packet != null)
            if (packet.type == 0)
            {
                WifiSocketSession primary = this.primaryConnection;
                if (primary != null)
                {
                    primary.addTask(packet);
                    sent = true;
                }
            }
            else if (packet.type == 1)
            {
                WifiSocketSession secondary = this.secondaryConnection;
                if (secondary != null)
                {
                    secondary.addTask(packet);
                    sent = true;
                }
            }

        return sent;
    }

    public boolean isReady() {
        return (this.primaryConnection != null) && (this.secondaryConnection != null);
    }

    public void attachConnection(byte connectionType, WifiSocketSession connection) {
        if (connection != null)
            if (connectionType == 0)
                setPrimaryConnection(connection);
            else if (connectionType == 1)
                setSecondaryConnection(connection);
    }

    /**
     * An earlier connection of the same kind is closed before being replaced, so its socket is not
     * left open.
     */
    public void setPrimaryConnection(WifiSocketSession client)
    {
        if (this.primaryConnection != null)
            this.primaryConnection.close();
        this.primaryConnection = client;
    }

    public void setSecondaryConnection(WifiSocketSession client)
    {
        if (this.secondaryConnection != null)
            this.secondaryConnection.close();
        this.secondaryConnection = client;
    }

    /**
     * Prefers the secondary connection and falls back to the primary; returns null when neither is
     * set.
     */
    public String getRemoteHost()
    {
        String rem = null;
        WifiSocketSession client = null;

        if (this.secondaryConnection != null)
            client = this.secondaryConnection;
        else {
            client = this.primaryConnection;
        }
        if (client != null)
        {
            InetSocketAddress addr = (InetSocketAddress)client.getSocket().getRemoteSocketAddress();
            rem = addr != null ? addr.getHostName() : null;
        }

        return rem;
    }
}
