/*
 * Opens a TCP connection to a host on port 2123 from the worker thread and wraps it in a
 * WifiSocketSession. The outcome goes to a ConnectListener. Up to five attempts are made, with a
 * growing pause between them. stop() and the connect path share the stopped flag under this
 * object's lock.
 */
package com.tencent.huanji.wifihotspot.wifisocket.net;

import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

public class WifiSocketClient extends WifiSocketBase implements ReceiveListener {
	
	private String host = null;
	private WifiSocketSession connection = null;
	private volatile boolean stopped = false;
	protected ConnectListener listener;
	protected ReportListener reporter;
	
	public WifiSocketClient(String host) {
		this.host = host;
	}
	
	// 发送packet，没有链路时返回false
	public boolean sendPacket(WifiSocketPacket packet) {
		boolean sended = false;
		// Reads the field once, so an onStop that nulls it cannot slip in between the null check
		// and addTask.
		WifiSocketSession session = this.connection;
		if (session != null) {
			session.addTask(packet);
			sended = true;
		}
		return sended;
	}

	@Override
	protected void run() {
		// Only failures raise count; a successful connect, or a stop noticed after connecting,
		// leaves through break.
		int count = 0;
		while (count < 5) {
			SocketChannel socketChannel = null;
			try {
				socketChannel = SocketChannel.open();
				socketChannel.socket().setTcpNoDelay(true);
				socketChannel.socket().setKeepAlive(true);
				socketChannel.connect(new InetSocketAddress(this.host, 2123));  // 阻塞并连接
				// 创建链路
				synchronized (this) {
					if (stopped) {
						socketChannel.close();
						break;
					}
					this.connection = new WifiSocketSession(socketChannel.socket(), this, reporter);
				}
				this.dispatch(this, this.connection, true);
				break;
			} catch (Throwable e) {
				count++;
				e.printStackTrace();
				if (socketChannel != null) {
					try {
						socketChannel.close();
					} catch (Throwable e2) {
						e2.printStackTrace();
					}
				}
				// The pause grows linearly: 300, 600, 900, 1200, then 1500 ms after failures one
				// to five. The last pause comes before the disconnect report with a null session.
				long temp = 300L * count;
				try {
					Thread.sleep(temp);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (count >= 5) {
					this.dispatch(this, null, false);
				}
			}
		}
	}

	@Override
	protected void onStart() {
		// Resets state so that the same client can be started again after a stop.
		stopped = false;
		this.connection = null;
	}

	@Override
	protected void onStop() {
		// The callbacks are cleared first, so that no connect or disconnect report reaches a
		// listener after stop.
		listener = null;
		reporter = null;
		synchronized (this) {
			stopped = true;
		}
		if (this.connection != null) {  // 将真实链路关闭
			this.connection.close();
			this.connection = null;
		}
	}

	// 通知连接状态
	protected void dispatch(WifiSocketClient client, WifiSocketSession connection, boolean is) {
		if (listener != null) {
			if (is) {
				listener.onConnected(client, connection);
			} else {
				listener.onDisconnected(client, connection);
			}
		}
	}

	// 链路回调，按断开通知
	@Override
	public void onReceive(WifiSocketSession connection) {
		// Every session callback is reported as a disconnect. The lock keeps it from interleaving
		// with the session being set up in run().
		synchronized (this) {
			this.dispatch(this, connection, false);
		}	
	}

	public void setListener(ConnectListener listener) {
		this.listener = listener;
	}

	public void setReporter(ReportListener reporter) {
		this.reporter = reporter;
	}

}
