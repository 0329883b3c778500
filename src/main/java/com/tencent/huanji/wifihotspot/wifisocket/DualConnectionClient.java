/*
 * Client side of the dual-connection protocol. It opens two WifiSocketClient channels to the same
 * host, and as each connects it sends a SessionIdentity naming this client and the channel's kind.
 * The peer's identity replies are decoded in onData, and each channel's session is attached to a
 * single ClientSession. Session-opened is dispatched once both channels are attached. All other
 * traffic and progress is forwarded through CallbackDispatcher to the message listener, and stop()
 * tears everything down.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.qq.taf.jce.JceInputStream;
import com.tencent.huanji.wifihotspot.wifisocket.net.ConnectListener;
import com.tencent.huanji.wifihotspot.wifisocket.net.ReportListener;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketClient;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiCmd;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SessionIdentity;

public class DualConnectionClient implements ConnectListener, ReportListener
{
    /**
     * Identifies itself with connType 0 and secondaryChannel with 1; onConnected tells them apart
     * by reference.
     */
    protected WifiSocketClient primaryChannel = null;
    protected WifiSocketClient secondaryChannel = null;
    /**
     * Created by the first identity reply, under the lock on this, and shared by both channels.
     */
    private ClientSession session = null;
    private ConnectionListener listener = null;
    private MessageListener messageListener = null;
    private String clientId = null;

    public DualConnectionClient(String host, String clientId)
    {
        this.clientId = clientId;
        this.primaryChannel = new WifiSocketClient(host);
        this.primaryChannel.setListener(this);
        this.primaryChannel.setReporter(this);
        this.secondaryChannel = new WifiSocketClient(host);
        this.secondaryChannel.setListener(this);
        this.secondaryChannel.setReporter(this);
    }

    /**
     * Does nothing after stop(), which nulls both channels, so a stopped instance cannot be
     * started again.
     */
    public void start()
    {
        if ((this.primaryChannel == null) || (this.secondaryChannel == null))
            return;

        this.primaryChannel.start();
        this.secondaryChannel.start();
    }

    /**
     * Listeners are cleared first, so callbacks raised while the session and channels shut down
     * are dropped by CallbackDispatcher instead of delivered.
     */
    public void stop()
    {
        synchronized (this)
        {
            this.listener = null;
            this.messageListener = null;

            if (this.session != null)
            {
                this.session.close();
                this.session = null;
            }

            if (this.primaryChannel != null)
            {
                this.primaryChannel.stop();
                this.primaryChannel = null;
            }

            if (this.secondaryChannel != null)
            {
                this.secondaryChannel.stop();
                this.secondaryChannel = null;
            }
        }
    }

    /**
     * Returns false until an identity reply has created the session. After that,
     * ClientSession.send picks the channel by packet.type.
     */
    public boolean send(WifiSocketPacket packet)
    {
        ClientSession current = this.session;
        if (current == null)
            return false;

        return current.send(packet);
    }

    @Override
    public void onConnected(WifiSocketClient client, WifiSocketSession proxy)
    {
        // announce which of the two channels this connection is
        SessionIdentity identity = new SessionIdentity();
        identity.sessionId = this.clientId;
        if (client == this.primaryChannel)
            identity.connType = 0;
        else if (client == this.secondaryChannel)
            identity.connType = 1;

        WifiSocketPacket packet = new WifiSocketPacket(identity);
        // The packet type mirrors the channel kind, 0 or 1, the same values ClientSession.send
        // routes by.
        packet.type = identity.connType;

        client.sendPacket(packet);
    }

    /**
     * proxy.description holds the id that onData copied from the peer's identity.
     */
    @Override
    public void onDisconnected(WifiSocketClient client, WifiSocketSession proxy)
    {
        if (proxy != null)
            CallbackDispatcher.dispatchSessionClosed(this.listener, proxy.description);
        else
            CallbackDispatcher.dispatchSessionClosed(this.listener, null);
    }

    @Override
    public void onCommand(WifiSocketSession client, WifiSocketPacket packet)
    {
        CallbackDispatcher.dispatchMessage(this.messageListener, client, packet);
    }

    @Override
    public void onCommandProgress(WifiSocketSession client, WifiSocketPacket packet, String cmd, long total, long sent, float percent)
    {
        CallbackDispatcher.dispatchMessageProgress(this.messageListener, client, packet, cmd, total, sent, percent);
    }

    /**
     * Identity packets are consumed here and never reach the message listener. An IDENTITY id with
     * null cmdData falls through to dispatchData instead.
     */
    @Override
    public void onData(WifiSocketSession client, ClientWifiSocketData data)
    {
        if ((data.cmdId == ClientWifiCmd.IDENTITY.value()) && (data.cmdData != null))
        {
            JceInputStream inputStream = new JceInputStream(data.cmdData);
            inputStream.setServerEncoding("utf-8");
            SessionIdentity identity = new SessionIdentity();
            identity.readFrom(inputStream);
            client.description = identity.sessionId;
            client.status = identity.connType;
            ClientSession current;
            // The lock makes creating the session and attaching a connection one step, so two
            // channels whose replies arrive concurrently share one ClientSession.
            synchronized (this)
            {
                if (this.session == null)
                {
                    this.session = new ClientSession();
                    this.session.sessionId = identity.sessionId;
                }
                this.session.attachConnection(identity.connType, client);
                current = this.session;
            }
            // The check and set of notified run under the session's lock, so only the reply that
            // completes the pair dispatches. For example, the primary's reply leaves isReady
            // false; the secondary's makes it true and fires once.
            synchronized (current)
            {
                if (current.isReady())
                    if (!current.notified)
                    {
                        CallbackDispatcher.dispatchSessionOpened(this.listener, client.description);
                        current.notified = true;
                    }
            }
        }
        else
        {
            CallbackDispatcher.dispatchData(this.messageListener, client, data);
        }
    }

    @Override
    public void onDataProgress(WifiSocketSession client, ClientWifiSocketData data, String fileName, long fileSize, long progress, float percent)
    {
        CallbackDispatcher.dispatchDataProgress(this.messageListener, client, data, fileName, fileSize, progress, percent);
    }

    @Override
    public void onDataTagged(WifiSocketSession client, ClientWifiSocketData data, String fileName)
    {
        CallbackDispatcher.dispatchDataTagged(this.messageListener, client, data, fileName);
    }

    /**
     * Read at dispatch time, so setting it after start() still affects later events.
     */
    public void setListener(ConnectionListener listener)
    {
        this.listener = listener;
    }

    public void setMessageListener(MessageListener listener)
    {
        this.messageListener = listener;
    }
}
