package com.tencent.huanji.ticket;

import com.tencent.huanji.ConfigManager;
import com.tencent.huanji.protocol.PackageBuilder;
import com.tencent.huanji.protocol.jce.Ticket;
import com.tencent.huanji.utils.JceUtils;

import android.util.Base64;

/**
 * Holds the ticket the server issued to this device and keeps it across restarts in
 * ConfigManager.
 */
public class TicketManager {
	private static TicketManager instance;
	private Ticket ticket;

	public static synchronized TicketManager getInstance() {
		if (instance == null) {
			instance = new TicketManager();
		}
		return instance;
	}

	public synchronized Ticket getTicket() {
		if (ticket == null) {
			String saved = ConfigManager.getInstance().getString("key_ticket", "");
			if (saved.length() > 0) {
				ticket = JceUtils.bytesToJce(Base64.decode(saved, Base64.NO_WRAP), Ticket.class);
			}
		}
		return ticket;
	}

	public synchronized void setTicket(Ticket ticket) {
		this.ticket = ticket;
		ConfigManager.getInstance().put("key_ticket", Base64.encodeToString(PackageBuilder.encodeStruct(ticket), Base64.NO_WRAP));
	}
}
