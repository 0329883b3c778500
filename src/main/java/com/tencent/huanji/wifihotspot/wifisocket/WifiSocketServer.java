/*
 * Server side of the dual-connection protocol. run() binds a listening socket, retrying on
 * failure, and wraps each accepted socket in a WifiSocketSession held in pendingProxies until it
 * sends a SessionIdentity. onData then files that connection into the ClientSession for its id and
 * replies with the server's identity on the same connection. It dispatches session-opened once
 * both of a session's connections are present. Other traffic goes to the message listener through
 * CallbackDispatcher, and onStop closes the listening socket and every connection and session.
 */
package com.tencent.huanji.wifihotspot.wifisocket;

import com.qq.taf.jce.JceInputStream;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiCmd;
import com.tencent.huanji.wifihotspot.wifisocket.jce.ClientWifiSocketData;
import com.tencent.huanji.wifihotspot.wifisocket.jce.SessionIdentity;
import com.tencent.huanji.wifihotspot.wifisocket.net.ReceiveListener;
import com.tencent.huanji.wifihotspot.wifisocket.net.ReportListener;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketBase;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketPacket;
import com.tencent.huanji.wifihotspot.wifisocket.net.WifiSocketSession;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.ServerSocketChannel;
import java.util.concurrent.CopyOnWriteArrayList;

public class WifiSocketServer extends WifiSocketBase implements ReceiveListener, ReportListener
{
    private ServerSocket serverSocket = null;
    /**
     * Volatile so the loops in run() see the writes made by onStop() and by the retry logic.
     */
    private volatile boolean stopped = false;
    private ConnectionListener connectionListener = null;
    private MessageListener messageListener = null;
    /**
     * Holds one entry per peer identity id, scanned in order by findSession. After onStop() it is
     * null, and onData rebuilds it if identities still arrive.
     */
    private CopyOnWriteArrayList<ClientSession> sessions;
    /**
     * Holds accepted connections that have not yet identified themselves; onData removes each once
     * its identity is read.
     */
    private CopyOnWriteArrayList<WifiSocketSession> pendingProxies;
    private String serverId;

    public WifiSocketServer(String serverId)
    {
        this.serverId = serverId;
        this.sessions = new CopyOnWriteArrayList();
        this.pendingProxies = new CopyOnWriteArrayList();
    }

    /**
     * Returns true whenever a session with this id exists, whether or not session.send found a
     * connection for the packet's type.
     */
    public boolean sendToSession(WifiSocketPacket packet, String sessionId)
    {
        if ((packet == null) || (sessionId == null))
            return false;

        ClientSession session = null;
        synchronized (this)
        {
            session = findSession(sessionId);
        }
        if (session != null)
        {
            session.send(packet);
            return true;
        }

        return false;
    }

    /**
     * A null excludeSessionId returns false without sending; otherwise the result is true even if
     * nobody was sent to. For sessions A, B and C with exclude "B", A and C get the packet.
     */
    public boolean broadcastToSessions(WifiSocketPacket packet, String excludeSessionId)
    {
        if ((packet == null) || (excludeSessionId == null))
            return false;

        synchronized (this)
        {
            if (this.sessions != null)
            {
                for (ClientSession session : this.sessions)
                {
                    if (!session.sessionId.equals(excludeSessionId))
                        session.send(packet);
                }
            }
        }

        return true;
    }

    /**
     * Closes the session's connections and drops it from sessions. It also purges any pending
     * connection whose description matches the id.
     */
    public void removeSession(String sessionId)
    {
        if (sessionId != null)
        {
            synchronized (this)
            {
                ClientSession session = findSession(sessionId);
                if (session != null)
                {
                    session.close();
                    this.sessions.remove(session);
                    if (session.secondaryConnection != null)
                        this.pendingProxies.remove(session.secondaryConnection);
                    if (session.primaryConnection != null)
                        this.pendingProxies.remove(session.primaryConnection);
                }
                // Removing while iterating works because a CopyOnWriteArrayList iterator walks a
                // snapshot taken when the loop began.
                for (WifiSocketSession proxy : this.pendingProxies)
                    if (proxy.description.equals(sessionId))
                        this.pendingProxies.remove(proxy);
            }
        }
    }

    @Override
    protected void onStart()
    {
        this.stopped = false;
    }

    /**
     * Listeners are cleared first so teardown callbacks are dropped. Closing serverSocket makes a
     * blocked accept() in run() throw, and because stopped is already true, the catch block does
     * not retry.
     */
    @Override
    protected void onStop()
    {
        this.stopped = true;
        this.connectionListener = null;
        this.messageListener = null;

        try
        {
            if (this.serverSocket != null)
            {
                this.serverSocket.close();
                this.serverSocket = null;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        synchronized (this)
        {
            if (this.pendingProxies != null)
            {
                for (WifiSocketSession proxy : this.pendingProxies)
                    proxy.close();
                this.pendingProxies.clear();
                this.pendingProxies = null;
            }

            if (this.sessions != null)
            {
                for (ClientSession session : this.sessions)
                    session.close();
                this.sessions.clear();
                this.sessions = null;
            }
        }
    }

    /**
     * Up to three failures are tolerated over the whole run. Both bind errors and errors from
     * accept count, and attempt is not reset after a successful bind. For example, failures 1 and
     * 2 sleep 300 and 600 ms, and failure 3 sets stopped and dispatches onDisconnected.
     */
    @Override
    protected void run()
    {
        // binding the listening port is retried a few times with growing pauses
        int attempt = 0;
        final int maxAttempts = 3;
        while ((attempt < maxAttempts) && (!this.stopped))
        {
            try
            {
                ServerSocketChannel serverSocketChannel = ServerSocketChannel.open();
                this.serverSocket = serverSocketChannel.socket();
                // Binds the wildcard address on port 2123, queuing at most 50 pending connections.
                this.serverSocket.bind(new InetSocketAddress(2123), 50);
                // Fires after every successful bind, so a retry that binds again reports connected
                // again.
                CallbackDispatcher.dispatchConnected(this.connectionListener, this);
                while (!this.stopped)
                {
                    Socket socket = this.serverSocket.accept();
                    // Disables Nagle's algorithm so small packets go out at once, and turns on TCP
                    // keep-alive probes.
                    socket.setTcpNoDelay(true);
                    socket.setKeepAlive(true);
                    try {
                        // The server is both receive and report listener for each connection, so
                        // onReceive, data and progress from every socket arrive in this class.
                        WifiSocketSession socketProxy = new WifiSocketSession(socket, this, this);
                        if (socketProxy != null) {
                            synchronized (this) {
                                this.pendingProxies.add(socketProxy);
                            }
                        }
                    } catch (IOException e){
                        e.printStackTrace();
                        try {
                            socket.close();
                        } catch (IOException ce) {
                            ce.printStackTrace();
                        }
                    }
                }
            }
            catch(Throwable throwable)
            {
                throwable.printStackTrace();
                if (!this.stopped) {
                    ++attempt;
                    if (this.serverSocket != null) {
                        try {
                            this.serverSocket.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                        this.serverSocket = null;
                    }
                    if (attempt < maxAttempts) {
                        try {
                            Thread.sleep(300 * attempt);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                        if (this.stopped)
                            break;
                    } else {
                        this.stopped = true;
                        CallbackDispatcher.dispatchDisconnected(this.connectionListener, this);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reports the connection as a closed session by its description; the session itself stays in
     * sessions until removeSession is called.
     */
    @Override
    public void onReceive(WifiSocketSession client)
    {
        if (client != null)
            CallbackDispatcher.dispatchSessionClosed(this.connectionListener, client.description);
    }

    public void setConnectionListener(ConnectionListener receiver)
    {
        this.connectionListener = receiver;
    }

    public void setMessageListener(MessageListener listener)
    {
        this.messageListener = listener;
    }

    /**
     * Identity packets are consumed here rather than forwarded. An IDENTITY id with null cmdData
     * goes to dispatchData.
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
            ClientSession session = null;
            // Find-or-create, attach and removal from pendingProxies share one lock, so concurrent
            // identities with the same id land in one ClientSession.
            synchronized (this)
            {
                session = findSession(identity.sessionId);
                if (session == null)
                {
                    session = new ClientSession();
                    session.sessionId = identity.sessionId;
                    if (this.sessions == null)
                        this.sessions = new CopyOnWriteArrayList();
                    if (this.sessions != null)
                        this.sessions.add(session);
                }
                session.attachConnection(identity.connType, client);
                if (this.pendingProxies != null)
                    this.pendingProxies.remove(client);
            }
            // answer with the server's own identity on the same channel
            SessionIdentity reply = new SessionIdentity();
            reply.sessionId = this.serverId;
            reply.connType = identity.connType;
            WifiSocketPacket packet = new WifiSocketPacket(reply);
            packet.type = identity.connType;
            // The reply is queued straight onto the connection that sent the identity, not through
            // session.send, so it goes out before the session has both connections.
            client.addTask(packet);
            // Only the identity that completes the pair fires. The primary arriving first leaves
            // isReady false. The secondary then finds it true with notified false, so it
            // dispatches and sets notified. A later replacement connection finds notified already
            // true.
            synchronized (session)
            {
                if (session.isReady())
                    if (!session.notified)
                    {
                        CallbackDispatcher.dispatchSessionOpened(this.connectionListener, session.sessionId);
                        session.notified = true;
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
     * Linear scan returning the first session whose id matches. It locks the same monitor as the
     * other session operations, so callers already holding it re-enter freely.
     */
    public synchronized ClientSession findSession(String sessionId)
    {
        if ((sessionId == null) || (this.sessions == null))
            return null;

        for (ClientSession session : this.sessions)
            if ((session != null) && (session.sessionId.equals(sessionId)))
                return session;

        return null;
    }
}
